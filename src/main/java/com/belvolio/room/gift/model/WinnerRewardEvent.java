package com.belvolio.room.gift.model;

/**
 * A winner game reward arrived.
 */
public class WinnerRewardEvent {
}
