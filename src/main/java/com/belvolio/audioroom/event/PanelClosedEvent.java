package com.belvolio.audioroom.event;

import com.belvolio.room.gift.CloseRoomInfoEvent;

/**
 * Back closed the room mask; the same as a tap on the mask.
 */
public class PanelClosedEvent extends CloseRoomInfoEvent {
}
