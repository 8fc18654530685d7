package com.belvolio.room.gift.model;

/**
 * Posted by the network receiver when the connection returns.
 */
public class RoomRefreshEvent extends NetworkChangeEvent {
}
