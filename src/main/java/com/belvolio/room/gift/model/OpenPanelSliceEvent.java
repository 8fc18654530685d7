package com.belvolio.room.gift.model;

/**
 * Shows the room mask with its animation.
 */
public class OpenPanelSliceEvent {
}
