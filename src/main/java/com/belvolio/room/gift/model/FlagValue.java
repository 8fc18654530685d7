package com.belvolio.room.gift.model;

/**
 * Holds one boolean flag in a public mutable field that any holder can change.
 */
public class FlagValue {

    public boolean flag;

    public FlagValue(boolean flag) {
        this.flag = flag;
    }
}
