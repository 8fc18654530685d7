package com.belvolio.room.gift.model;

/**
 * Mic seats leave edit mode.
 */
public class MicEditEndEvent {
}
