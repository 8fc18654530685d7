package com.belvolio.room.gift.model;

/**
 * Opens the room action menu.
 */
public class OpenRoomActionEvent {
}
