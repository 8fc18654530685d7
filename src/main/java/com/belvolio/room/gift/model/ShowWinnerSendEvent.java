package com.belvolio.room.gift.model;

import com.belvolio.audioroom.event.action.SuperWinnerEvent;

/**
 * The winner badge with no running game: opens the winner-game panel.
 */
public class ShowWinnerSendEvent extends SuperWinnerEvent {
}
