/*
 * Describes one withdrawal request as plain fields with getters and setters, plus five int
 * constants for the operation kinds named in the comment above them. The class never reads those
 * constants itself, and no setter restricts a field to them.
 */
package com.lee.module_base.api.bean.user;

public class WithdrawalListBean {
    /**
     * 操作种类 0代表初始化 1同意 2拒绝 3取消 4完结提现
     */
    public static final int INIT = 0;
    public static final int AGREE = 1;
    public static final int REFUSE = 2;
    public static final int CANCEL = 3;
    public static final int DONE = 4;

    private String aliNo;
    private long applyTime;
    private String cardNo;
    /**
     * diamond is an int and money a double stored independently; nothing here converts one into
     * the other, so both must be set so that they agree.
     */
    private int diamond;

    /**
     * handler is a raw int with no range check; any value passed to setHandler is kept.
     */
    private int handler;
    private int id;
    private double money;
    private int userId;
    private String userName;

    public String getAliNo() {
        return aliNo;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getHandler() {
        return handler;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAliNo(String aliNo) {
        this.aliNo = aliNo;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setHandler(int handler) {
        this.handler = handler;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
