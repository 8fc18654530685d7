package com.belvolio.audioroom.event.action;

/**
 * Asks RoomActivity to create and open the room info sheet.
 */
public class OpenRoomInfoEvent extends com.belvolio.room.gift.model.OpenRoomInfoEvent {
}
