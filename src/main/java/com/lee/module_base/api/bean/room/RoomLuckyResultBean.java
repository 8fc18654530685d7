/*
 * Carries a balance, a current value, a user id and a list of LuckyResultBean entries through
 * plain accessors. resultBeans stays null until setResultBeans runs, and the numbers default to 0.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;

public class RoomLuckyResultBean {
    private int balance;
    private int current;
    private int userId;
    private List<LuckyResultBean> resultBeans;


    public List<LuckyResultBean> getResultBeans() {
        return resultBeans;
    }

    public void setResultBeans(List<LuckyResultBean> resultBeans) {
        this.resultBeans = resultBeans;
    }


    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
