package com.belvolio.room.gift;

/**
 * Closes the face panel.
 */
public class CloseFaceEvent {
}
