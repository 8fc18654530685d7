/*
 * Carries the values returned after a gift is sent, such as balances, a friend user id, intimacy
 * and level.
 */
package com.lee.module_base.api.bean.room;

/**
 * 送礼接口返回参数来的数据
 */
public class SendGiftResultBean {
    private int balance;

    private int current;

    private int currentBalance;

    /**
     * Public with no getter or setter, so callers read and assign these directly; like the other
     * int fields they are 0 until assigned.
     */
    public int praiseCount;
    public int type;

    private long friendUserId;

    private int intimacy;
    private int level;

    public int getBalance() {
        return balance;
    }

    public int getCurrent() {
        return current;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getLevel() {
        return level;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
