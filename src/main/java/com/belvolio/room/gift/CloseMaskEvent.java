package com.belvolio.room.gift;

/**
 * Closes the room mask (RoomPanelSlice).
 */
public class CloseMaskEvent {
}
