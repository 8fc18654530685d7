package com.belvolio.room.gift;

/**
 * Closes the room chat input.
 */
public class CloseInputEvent {
}
