package com.belvolio.room.gift.model;

/**
 * The gift bag entry of the room menu.
 */
public class GiftBagEvent {
}
