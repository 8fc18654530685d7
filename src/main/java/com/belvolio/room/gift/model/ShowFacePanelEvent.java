package com.belvolio.room.gift.model;

/**
 * Shows the face (special emoji) panel.
 */
public class ShowFacePanelEvent {
}
