package com.lee.module_base.base.rongCloud.bean;

/**
 * Posted when the IM connection changes; state 1 means connected.
 */
public class ImStateEvent {

    public final int state;

    public ImStateEvent(int state) {
        this.state = state;
    }
}
