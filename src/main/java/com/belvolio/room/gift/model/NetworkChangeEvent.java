package com.belvolio.room.gift.model;

/**
 * The network came back: room parts reload.
 */
public class NetworkChangeEvent {
}
