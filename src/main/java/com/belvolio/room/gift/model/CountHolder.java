package com.belvolio.room.gift.model;

/**
 * Holds one int count in a public mutable field, shared by every reference to it.
 */
public class CountHolder {

    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
