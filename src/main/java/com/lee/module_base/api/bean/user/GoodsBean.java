/*
 * Holds one goods entry with its price, count, time range and display fields, plus a localized
 * name lookup and a star-based comparator. getName picks the name for the current language from
 * goodName via UserManager. CompareByStar orders beans by starLeval from highest to lowest. All
 * other members only store and return values, with no checks.
 */
package com.lee.module_base.api.bean.user;

import android.text.TextUtils;

import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.Comparator;
import java.util.Map;

public class GoodsBean {

    private CarItemBean carItemBean;
    private int chipNum;
    private int colorType;
    private long endTime;
    private int expireDay;
    /**
     * Names keyed by language. getName looks them up with the exact string that UserManager's
     * getLanguage returns.
     */
    private Map<String, String> goodName;
    private int goodsId;
    private String goodsImage;
    private int goodsNum;
    private String goodsR;
    private String goodsType;
    private long id;
    private int price;
    private int priceType;
    private String resource;
    private int sort;
    /**
     * Boxed but starts at 0, and the setter takes an int, so through these members it is never
     * null. CompareByStar calls compareTo on it and relies on that.
     */
    private Integer starLeval=0;
    private long startTime;
    private int status;

    public CarItemBean getCarItemBean() {
        return carItemBean;
    }

    public int getChipNum() {
        return chipNum;
    }

    public int getColorType() {
        return colorType;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public Map<String, String> getGoodName() {
        return goodName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns an empty string in three cases: there is no map, there is no entry for the current
     * language, or the entry is null or empty, since TextUtils.isEmpty covers both. Otherwise it
     * returns the stored name.
     */
    public String getName() {
        if (goodName==null){
            return "";
        }else {
            String s = goodName.get(UserManager.getInstance().getLanguage());
            if (TextUtils.isEmpty(s)){
                return "";
            }
            return s;
        }
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getResource() {
        return resource;
    }

    public int getSort() {
        return sort;
    }

    public Integer getStarLeval() {
        return starLeval;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCarItemBean(CarItemBean carItemBean) {
        this.carItemBean = carItemBean;
    }

    public void setChipNum(int chipNum) {
        this.chipNum = chipNum;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setGoodName(Map<String, String> goodName) {
        this.goodName = goodName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStarLeval(int starLeval) {
        this.starLeval = starLeval;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sorts by starLeval in descending order because it compares rhs against lhs. For stars 1, 3
     * and 2, a sort yields 3, 2, 1. Equal stars compare as 0, so a stable sort such as
     * Collections.sort keeps their original order.
     */
    public static class CompareByStar implements Comparator<GoodsBean> {
        @Override
        public int compare(GoodsBean lhs, GoodsBean rhs) {
            return   rhs.getStarLeval().compareTo(lhs.getStarLeval());

        }
    }

}
