package com.lee.module_base.api.bean.room;

/**
 * The state of one mic seat.
 */
public class MicStateBean {
    public int micNumber;
    public int micState;

    public MicStateBean(int micNumber, int micState) {
        this.micNumber = micNumber;
        this.micState = micState;
    }
}
