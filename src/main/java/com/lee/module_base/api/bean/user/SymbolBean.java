package com.lee.module_base.api.bean.user;

/**
 * How many gifts of one special kind (1, 2 or 3) the user holds.
 */
public class SymbolBean {
    private int special;
    private int number;

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
