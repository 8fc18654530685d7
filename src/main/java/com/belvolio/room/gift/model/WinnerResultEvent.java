package com.belvolio.room.gift.model;

/**
 * The winner entry of the room menu with a game running: shows it.
 */
public class WinnerResultEvent extends OpenWinnerEvent {
}
