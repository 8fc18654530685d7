package com.belvolio.room.view.gift;

/**
 * Combo state per sender, receiver and gift. count is the running total.
 */
public class GiftTimeRecord {
    public long lastTime;
    public int count;
    public boolean isCombo;

    public GiftTimeRecord(long lastTime, int count, boolean isCombo) {
        this.lastTime = lastTime;
        this.count = count;
        this.isCombo = isCombo;
    }
}
