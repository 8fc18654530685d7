package com.lee.module_base.base.event;

/**
 * Posted when the soft keyboard has come up, with its height in pixels.
 */
public class SoftKeyboardUpEvent {

    public final int keyboardHeight;

    public SoftKeyboardUpEvent(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }
}
