package com.belvolio.audioroom.event.action;

import com.belvolio.room.gift.model.OpenRoomInfoEvent;

/**
 * Asks RoomActivity to create and open the room info sheet.
 */
public class OpenRoomInfoEvent extends OpenRoomInfoEvent {
}
