package com.belvolio.room.gift.model;

import com.belvolio.audioroom.event.action.RoomActionEvent;

/**
 * The first button of the room toolbar: opens the room action menu.
 */
public class AvatarClickEvent extends RoomActionEvent {
}
