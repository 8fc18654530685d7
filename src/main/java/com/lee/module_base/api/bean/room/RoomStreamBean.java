/*
 * Holds two int counters, dayStream and weekStream, with plain accessors; nothing here relates or
 * sums them.
 */
package com.lee.module_base.api.bean.room;

public class RoomStreamBean {

    private int dayStream;
    private int weekStream;

    public int getDayStream() {
        return dayStream;
    }

    public void setDayStream(int dayStream) {
        this.dayStream = dayStream;
    }

    public int getWeekStream() {
        return weekStream;
    }

    public void setWeekStream(int weekStream) {
        this.weekStream = weekStream;
    }
}
