package com.belvolio.room.gift.model;

/**
 * The gift bag entry of the room menu: opens the gift panel for every user on a mic.
 */
public class GiftBagEvent extends ReadMessagesEvent {
}
