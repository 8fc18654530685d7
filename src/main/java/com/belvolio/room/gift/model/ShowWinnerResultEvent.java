package com.belvolio.room.gift.model;

/**
 * The winner badge with a game running: shows it.
 */
public class ShowWinnerResultEvent extends OpenWinnerEvent {
}
