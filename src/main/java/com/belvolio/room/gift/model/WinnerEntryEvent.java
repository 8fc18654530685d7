package com.belvolio.room.gift.model;

import com.belvolio.audioroom.event.action.SuperWinnerEvent;

/**
 * The winner entry of the room menu, with no running game: opens the winner-game panel.
 */
public class WinnerEntryEvent extends SuperWinnerEvent {
}
