package com.belvolio.room.gift.model;

/**
 * Opens the room info sheet and the mask behind it.
 */
public class OpenRoomInfoEvent {
}
