package com.belvolio.room.gift.model;

import com.belvolio.audioroom.event.action.FaceSelectEvent;

/**
 * The face button of the room toolbar: opens the face panel.
 */
public class SpecialFaceEvent extends FaceSelectEvent {
}
