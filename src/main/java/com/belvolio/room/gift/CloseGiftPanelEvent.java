package com.belvolio.room.gift;

/**
 * Hides the gift panel.
 */
public class CloseGiftPanelEvent {
}
