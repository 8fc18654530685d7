package com.belvolio.room.gift.model;

/**
 * Opens the room exit panel.
 */
public class OpenExitEvent {
}
