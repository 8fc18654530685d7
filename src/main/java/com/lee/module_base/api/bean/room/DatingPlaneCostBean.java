/*
 * Carries a balance count as a long, a balance type as an int and a collingTime value as a long,
 * each with a plain getter and setter and a zero default.
 */
package com.lee.module_base.api.bean.room;

public class DatingPlaneCostBean {
    private long balanceCount;
    private int balanceType;
    private long collingTime;

    public long getBalanceCount() {
        return balanceCount;
    }

    public int getBalanceType() {
        return balanceType;
    }

    public long getCollingTime() {
        return collingTime;
    }

    public void setBalanceCount(long balanceCount) {
        this.balanceCount = balanceCount;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public void setCollingTime(long collingTime) {
        this.collingTime = collingTime;
    }
}
