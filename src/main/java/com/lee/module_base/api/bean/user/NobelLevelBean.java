/*
 * Describes one noble tier with a name, a type code and two thresholds, stayNum and upgradeNum,
 * stored as ints with no check that they are ordered or non-negative.
 */
package com.lee.module_base.api.bean.user;

public class NobelLevelBean {

    private String name;
    private int nobleType;
    private int stayNum;
    private int upgradeNum;

    public String getName() {
        return name;
    }

    public int getNobleType() {
        return nobleType;
    }

    public int getStayNum() {
        return stayNum;
    }

    public int getUpgradeNum() {
        return upgradeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public void setStayNum(int stayNum) {
        this.stayNum = stayNum;
    }

    public void setUpgradeNum(int upgradeNum) {
        this.upgradeNum = upgradeNum;
    }
}
