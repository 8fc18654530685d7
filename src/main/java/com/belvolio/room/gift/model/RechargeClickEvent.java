package com.belvolio.room.gift.model;

/**
 * The power button in the room header's top row (its id is named recharge): opens the exit panel
 * (minimise or leave the room).
 */
public class RechargeClickEvent extends OpenExitEvent {
}
