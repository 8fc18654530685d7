package com.lee.module_base.api.bean.room;

/**
 * The state of one mic seat: the seat's number and its state (2 unlocked, 3 unmuted...).
 */
public class MicStateBean {
    public int index;
    public int state;

    public MicStateBean(int index, int state) {
        this.index = index;
        this.state = state;
    }
}
