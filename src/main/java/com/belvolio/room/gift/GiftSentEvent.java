package com.belvolio.room.gift;

/**
 * A gift was sent from the gift panel.
 */
public class GiftSentEvent {
}
