/*
 * Holds three balance figures as ints: a type code, a cost and a current balance. Nothing here
 * checks that these figures agree with each other.
 */
package com.lee.module_base.api.bean.user;

public class OpenGuardBackBean {
    private  int balanceType;
    private int costBalance;
    private int currentBalance;

    public int getBalanceType() {
        return balanceType;
    }

    public int getCostBalance() {
        return costBalance;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public void setCostBalance(int costBalance) {
        this.costBalance = costBalance;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }
}
