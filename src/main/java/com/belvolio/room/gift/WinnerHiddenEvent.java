package com.belvolio.room.gift;

/**
 * The winner game view was hidden; the same as closing it.
 */
public class WinnerHiddenEvent extends CloseWinnerEvent {
}
