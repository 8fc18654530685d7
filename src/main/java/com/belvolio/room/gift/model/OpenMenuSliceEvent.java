package com.belvolio.room.gift.model;

/**
 * Shows the room mask.
 */
public class OpenMenuSliceEvent {
}
