package com.belvolio.room.gift;

/**
 * The room chat input was hidden.
 */
public class InputHiddenEvent {
}
