package com.belvolio.room.gift;

/**
 * Mic heat was switched on or off.
 */
public class MicHotSwitchEvent {
}
