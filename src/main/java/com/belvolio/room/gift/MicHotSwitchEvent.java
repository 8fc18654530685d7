package com.belvolio.room.gift;

/**
 * Posted on EventBus after the room's mic heat display was switched on or off on the server and
 * the local flag was updated; subscribers read the new state from the room info.
 */
public class MicHotSwitchEvent {
}
