package com.belvolio.room.gift.model;

/**
 * Holds one int in a public mutable field, shared by every reference to it.
 */
public class IntValueHolder {
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
