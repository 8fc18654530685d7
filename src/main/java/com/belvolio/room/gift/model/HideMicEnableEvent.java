package com.belvolio.room.gift.model;

/**
 * Enables the hide-mic button of the mic panel.
 */
public class HideMicEnableEvent {
}
