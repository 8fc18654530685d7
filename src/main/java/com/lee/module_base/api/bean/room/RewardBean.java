/*
 * Holds one reward record: an int rewardType and four stream amounts (received, this month, today,
 * last month), all kept as Strings. Nothing here parses or sums them, so callers must parse any
 * numbers themselves and handle null for fields never set. rewardType reads 0 when not set.
 */
package com.lee.module_base.api.bean.room;

public class RewardBean {
    private int rewardType;
    private String receiveStream;
    private String monthStream;
    private String todayStream;
    private String lastMonthStream;

    public String getLastMonthStream() {
        return lastMonthStream;
    }

    public String getMonthStream() {
        return monthStream;
    }

    public String getReceiveStream() {
        return receiveStream;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getTodayStream() {
        return todayStream;
    }

    public void setLastMonthStream(String lastMonthStream) {
        this.lastMonthStream = lastMonthStream;
    }

    public void setMonthStream(String monthStream) {
        this.monthStream = monthStream;
    }

    public void setReceiveStream(String receiveStream) {
        this.receiveStream = receiveStream;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setTodayStream(String todayStream) {
        this.todayStream = todayStream;
    }
}
