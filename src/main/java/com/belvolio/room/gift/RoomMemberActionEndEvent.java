package com.belvolio.room.gift;

/**
 * A member row or button in the room info sheet was acted on; the sheet closes.
 */
public class RoomMemberActionEndEvent extends CloseRoomInfoEvent {
}
