/*
 * Holds a map of localized names plus price, count, pool, turntable, user, goods, type and image
 * fields. getGoodName picks the name for the language reported by UserManager and falls back to an
 * empty string. Every other accessor is a plain getter or setter.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class GoldenHouseBean {

    /**
     * Keys are language strings matched against UserManager.getInstance().getLanguage(). Only the
     * setter takes the whole map, and the getter returns a single name.
     */
    private Map<String,String> goodName;
    private int price;
    private int num;
    private int poolType;
    private int poolId;
    private int turntableId;
    private int userId;
    private int goods;
    private int type;
    private String goodsImage;

    public String getGoodName() {
        String string = "";

        // A null map returns before UserManager is consulted.
        if (goodName == null){
            return string;
        }
        String lang = UserManager.getInstance().getLanguage();
        String name = goodName.get(lang);
        // A missing key and an empty name both yield "". With the map {"en": "Rose"}, language
        // "en" gives "Rose", while any other language gives an empty string.
        if (!TextUtils.isEmpty(name)){
            return name;
        }else {
            return string;
        }
    }

    public void setGoodName(Map<String, String> goodName) {
        this.goodName = goodName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPoolType() {
        return poolType;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public int getPoolId() {
        return poolId;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }
}
