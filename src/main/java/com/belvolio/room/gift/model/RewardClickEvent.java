package com.belvolio.room.gift.model;

/**
 * The reward button of the room header.
 */
public class RewardClickEvent {
}
