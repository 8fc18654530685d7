package com.belvolio.audioroom.event.action;

import com.belvolio.room.gift.model.CloseMicPanelEvent;

/**
 * Back pressed while the mic panel is open: closes it.
 */
public class BottomBarBackEvent extends CloseMicPanelEvent {
}
