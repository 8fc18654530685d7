package com.belvolio.room.gift.model;

/**
 * Holds one boolean in a public mutable field, shared by every reference to it.
 */
public class BoolHolder {
    public boolean value;

    public BoolHolder(boolean value) {
        this.value = value;
    }
}
