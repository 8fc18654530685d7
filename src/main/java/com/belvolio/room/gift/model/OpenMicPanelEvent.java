package com.belvolio.room.gift.model;

/**
 * Opens the mic panel; the seats enter edit mode with it.
 */
public class OpenMicPanelEvent extends MicEditStartEvent {
}
