/*
 * Pairs a goods id with a level; both are 0 until set, and neither setter validates its value.
 */
package com.lee.module_base.api.bean.user;

public class MedalBean {
    private int goodsId;
    private int level;

    public int getGoodsId() {
        return goodsId;
    }

    public int getLevel() {
        return level;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
