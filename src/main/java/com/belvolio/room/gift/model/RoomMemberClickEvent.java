package com.belvolio.room.gift.model;

import com.belvolio.audioroom.event.action.OpenRoomInfoEvent;

/**
 * The member button in the room header was tapped: opens the room info sheet with its member list.
 */
public class RoomMemberClickEvent extends OpenRoomInfoEvent {
}
