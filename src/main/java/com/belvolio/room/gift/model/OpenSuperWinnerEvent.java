package com.belvolio.room.gift.model;

/**
 * Shows the panel that creates a winner game.
 */
public class OpenSuperWinnerEvent {
}
