package com.belvolio.room.gift.model;

/**
 * Opens the room music panel (RoomActivity creates it on first use).
 */
public class OpenMusicEvent {
}
