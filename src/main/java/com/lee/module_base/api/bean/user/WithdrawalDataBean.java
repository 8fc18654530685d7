/*
 * Carries one user's withdrawal account details as plain fields, filled either all at once through
 * the seven-argument constructor or one by one through setters after the empty constructor. No
 * method validates, formats or masks the values.
 */
package com.lee.module_base.api.bean.user;

public class WithdrawalDataBean {

    private String aliNo;
    private String bankCardNo;
    private String cardNo;
    /**
     * createTime and updateTime are kept as strings, not parsed times, so ordering or comparing
     * them is left to callers.
     */
    private String createTime;
    private String updateTime;


    private long userId;
    private String userName;

    public WithdrawalDataBean() {
    }

    /**
     * The first five parameters are all Strings, so swapping two arguments compiles without error;
     * keep the call order aliNo, bankCardNo, cardNo, createTime, updateTime, userId, userName.
     */
    public WithdrawalDataBean(String aliNo, String bankCardNo, String cardNo, String createTime, String updateTime, long userId, String userName) {
        this.aliNo = aliNo;
        this.bankCardNo = bankCardNo;
        this.cardNo = cardNo;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.userName = userName;
    }

    public String getAliNo() {
        return aliNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAliNo(String aliNo) {
        this.aliNo = aliNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
