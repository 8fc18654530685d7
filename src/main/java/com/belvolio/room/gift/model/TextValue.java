package com.belvolio.room.gift.model;

/**
 * Holds one String in a public mutable field. The constructor stores the value as given, null
 * included.
 */
public class TextValue {

    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
