package com.belvolio.room.gift.model;

/**
 * Closes the mic panel; the seats leave edit mode with it.
 */
public class CloseMicPanelEvent extends MicEditEndEvent {
}
