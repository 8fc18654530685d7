/*
 * Holds one background's catalogue fields, set by the only constructor and read or replaced
 * through plain getters and setters. With no no-argument constructor, every instance is built with
 * all seven values.
 */
package com.lee.module_base.api.bean.staticbean;

import java.util.Map;

/**
 * A room background on sale: its name, image, price in gold, days it lasts, state and place in
 * the list (BACK_GROUND_ITEM_BEAN table).
 */
public class BackGroundItemBean {
    /**
     * The name per language.
     */
    private Map<String, String> name;
    private String backGroundImageUrl;
    /**
     * price and validityDay are plain ints, and nothing here checks them for zero or negative
     * values.
     */
    private int price;
    private int validityDay;
    private int state;
    /**
     * sort is the background's place in the list.
     */
    private int sort;
    private long id;

    /**
     * Arguments follow field declaration order. price, validityDay, state and sort are all ints,
     * so swapping two of them still compiles but stores the wrong values.
     */
    public BackGroundItemBean(Map<String, String> name, String backGroundImageUrl, int price, int validityDay,
            int state, int sort, long id) {
        this.name = name;
        this.backGroundImageUrl = backGroundImageUrl;
        this.price = price;
        this.validityDay = validityDay;
        this.state = state;
        this.sort = sort;
        this.id = id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public String getBackGroundImageUrl() {
        return backGroundImageUrl;
    }

    public void setBackGroundImageUrl(String backGroundImageUrl) {
        this.backGroundImageUrl = backGroundImageUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
