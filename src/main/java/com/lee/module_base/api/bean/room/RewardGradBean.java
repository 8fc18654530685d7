/*
 * Describes one reward grade: an id, a grade label, minNum and maxNum bounds, and a percent, with
 * every value except id kept as a String. Nothing here parses the bounds or checks that minNum is
 * not above maxNum, so callers comparing amounts must parse and order them themselves.
 */
package com.lee.module_base.api.bean.room;

public class RewardGradBean {

    private int id;
    private String grad;
    private String minNum;
    private String percent;
    private String maxNum;

    public String getGrad() {
        return grad;
    }

    public int getId() {
        return id;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getMinNum() {
        return minNum;
    }

    public String getPercent() {
        return percent;
    }

    public void setGrad(String grad) {
        this.grad = grad;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
