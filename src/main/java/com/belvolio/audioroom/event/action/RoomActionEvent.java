package com.belvolio.audioroom.event.action;

import com.belvolio.room.gift.model.OpenRoomActionEvent;

/**
 * Asks RoomActivity to create and open the room action menu.
 */
public class RoomActionEvent extends OpenRoomActionEvent {
}
