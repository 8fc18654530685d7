/*
 * Pairs a public checked flag with text, both set by the constructor.
 */
package com.belvolio.login.event;

public class CheckableText {
    public boolean checked;
    public String text;

    public CheckableText(boolean checked, String text) {
        this.checked = checked;
        this.text = text;
    }
}
