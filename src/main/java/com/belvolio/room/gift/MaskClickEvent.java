package com.belvolio.room.gift;

/**
 * Tap on the room mask: open panels (menu, music, notice, user card, gift panel) close on it.
 */
public class MaskClickEvent extends CloseGiftPanelEvent {
}
