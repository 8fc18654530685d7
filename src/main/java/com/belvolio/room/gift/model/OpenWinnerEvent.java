package com.belvolio.room.gift.model;

/**
 * Shows the running winner game.
 */
public class OpenWinnerEvent {
}
