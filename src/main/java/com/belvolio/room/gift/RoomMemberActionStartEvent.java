package com.belvolio.room.gift;

/**
 * An action starts in the room info sheet; the mask closes first.
 */
public class RoomMemberActionStartEvent extends CloseMaskEvent {
}
