package com.belvolio.audioroom.event.action;

import com.belvolio.room.gift.model.OpenSuperWinnerEvent;

/**
 * Asks RoomActivity to create and open the winner-game panel.
 */
public class SuperWinnerEvent extends OpenSuperWinnerEvent {
}
