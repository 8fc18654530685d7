/*
 * Holds one boolean, fixed at construction and read through getFlag.
 */
package com.belvolio.j.room;

public class Flag {
    private boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
