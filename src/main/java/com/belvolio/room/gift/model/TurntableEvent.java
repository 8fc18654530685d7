package com.belvolio.room.gift.model;

/**
 * The turntable entry of the room menu.
 */
public class TurntableEvent {
}
