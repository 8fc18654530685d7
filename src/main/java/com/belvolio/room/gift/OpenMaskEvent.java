package com.belvolio.room.gift;

/**
 * Shows the room mask.
 */
public class OpenMaskEvent {
}
