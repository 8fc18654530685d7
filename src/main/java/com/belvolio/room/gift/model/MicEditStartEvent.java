package com.belvolio.room.gift.model;

/**
 * Mic seats enter edit (hide-seat) mode.
 */
public class MicEditStartEvent {
}
