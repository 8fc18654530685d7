package com.belvolio.room.gift;

/**
 * Opens the room chat input.
 */
public class OpenInputEvent {
}
