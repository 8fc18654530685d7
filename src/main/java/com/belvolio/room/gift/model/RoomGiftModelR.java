package com.belvolio.room.gift.model;

/**
 * Declares an empty class: no fields, no methods, only the implicit default constructor.
 */
public class RoomGiftModelR {
}
