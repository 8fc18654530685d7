package com.belvolio.room.gift;

/**
 * A gift was sent from the gift panel, which closes; the mask the panel opened closes with it.
 */
public class GiftSentEvent extends CloseMaskEvent {
}
