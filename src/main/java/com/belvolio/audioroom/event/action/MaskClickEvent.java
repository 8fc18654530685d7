package com.belvolio.audioroom.event.action;

import com.belvolio.room.gift.model.OpenNoticeEvent;

/**
 * Asks RoomActivity to create and open the notice panel.
 */
public class MaskClickEvent extends OpenNoticeEvent {
}
