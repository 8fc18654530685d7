package com.belvolio.room.gift;

/**
 * Closes the winner game view.
 */
public class CloseWinnerEvent {
}
