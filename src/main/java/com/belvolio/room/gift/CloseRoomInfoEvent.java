package com.belvolio.room.gift;

/**
 * Posted when the mask is tapped; closes the room info sheet and, being a mask tap, the other open panels.
 */
public class CloseRoomInfoEvent extends MaskClickEvent {
}
