package com.belvolio.room.gift.model;

/**
 * A winner game was created: the game view opens.
 */
public class WinnerGameCreatedEvent extends OpenWinnerEvent {
}
