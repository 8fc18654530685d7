package com.belvolio.room.gift.model;

/**
 * The recharge button of the room header.
 */
public class RechargeClickEvent {
}
