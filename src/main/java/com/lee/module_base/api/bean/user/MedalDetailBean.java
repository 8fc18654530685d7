/*
 * Holds current, total and prize counters as ints; nothing here keeps current within total, so
 * callers computing a ratio must handle a total of 0.
 */
package com.lee.module_base.api.bean.user;

public class MedalDetailBean {
    private int current;
    private int prize;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPrize() {
        return prize;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
