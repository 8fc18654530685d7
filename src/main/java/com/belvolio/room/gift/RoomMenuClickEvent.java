package com.belvolio.room.gift;

/**
 * A room menu entry was chosen; the menu closes as on a mask tap.
 */
public class RoomMenuClickEvent extends MaskClickEvent {
}
