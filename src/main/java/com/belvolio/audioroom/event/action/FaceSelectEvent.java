package com.belvolio.audioroom.event.action;

import com.belvolio.room.gift.model.ShowFacePanelEvent;

/**
 * Asks RoomActivity to create and show the face panel.
 */
public class FaceSelectEvent extends ShowFacePanelEvent {
}
