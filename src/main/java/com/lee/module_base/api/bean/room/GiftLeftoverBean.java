/*
 * Holds a goods ID, a limitStartTimit long, and sendNumber and totalNumber counts, all with plain
 * accessors and no check that sendNumber stays within totalNumber.
 */
package com.lee.module_base.api.bean.room;

public class GiftLeftoverBean {
    private int goodsId;
    private long limitStartTimit;
    /**
     * The two counts are independent ints, and the class computes nothing from them.
     */
    private int sendNumber;
    private int totalNumber;

    public int getGoodsId() {
        return goodsId;
    }

    public long getLimitStartTimit() {
        return limitStartTimit;
    }

    public int getSendNumber() {
        return sendNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setLimitStartTimit(long limitStartTimit) {
        this.limitStartTimit = limitStartTimit;
    }

    public void setSendNumber(int sendNumber) {
        this.sendNumber = sendNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
