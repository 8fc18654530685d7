package com.belvolio.room.gift;

/**
 * The winner game view was hidden.
 */
public class WinnerHiddenEvent {
}
