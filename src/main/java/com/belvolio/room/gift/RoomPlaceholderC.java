/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.belvolio.room.gift;

public class RoomPlaceholderC {
}
