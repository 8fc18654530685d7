/*
 * Holds invite reward figures as thirteen int fields with getters and setters. Nothing is computed
 * or checked here, and each value reads back exactly as last set. An unset field reads as 0, so a
 * caller can't tell a missing value from a real zero.
 */
package com.lee.module_base.api.bean.user;

public class InviteRewardBean {

    /**
     * Count and money figures are separate fields; nothing derives diamondMoney from diamondCount,
     * or goldMoney from goldCount.
     */
    private int diamondCount;
    private int diamondMoney;
    private int goldCount;
    private int goldMoney;
    private int indirectMember;
    private int indirectRechargeGoldCount;
    private int memberCount;
    /**
     * Received amounts are stored apart from the totals above. No check keeps receiveDiamondCount
     * at or below diamondCount, or receiveGoldCount at or below goldCount.
     */
    private int receiveDiamondCount;
    private int receiveGoldCount;
    private int receiveIndirectDiamondCount;
    /**
     * A plain int with no set of allowed values enforced here; any int is stored.
     */
    private int receiveState;
    /**
     * Stored independently of indirectMember; nothing here relates the two counts.
     */
    private int upgradeIndirectMember;
    /**
     * Like every other field here it is an int, so amounts above Integer.MAX_VALUE (2147483647)
     * can't be held.
     */
    private int upgradeMoney;

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getDiamondMoney() {
        return diamondMoney;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public int getGoldMoney() {
        return goldMoney;
    }

    public int getIndirectMember() {
        return indirectMember;
    }

    public int getIndirectRechargeGoldCount() {
        return indirectRechargeGoldCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getReceiveDiamondCount() {
        return receiveDiamondCount;
    }

    public int getReceiveGoldCount() {
        return receiveGoldCount;
    }

    public int getReceiveIndirectDiamondCount() {
        return receiveIndirectDiamondCount;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public int getUpgradeIndirectMember() {
        return upgradeIndirectMember;
    }

    public int getUpgradeMoney() {
        return upgradeMoney;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setDiamondMoney(int diamondMoney) {
        this.diamondMoney = diamondMoney;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setGoldMoney(int goldMoney) {
        this.goldMoney = goldMoney;
    }

    public void setIndirectMember(int indirectMember) {
        this.indirectMember = indirectMember;
    }

    public void setIndirectRechargeGoldCount(int indirectRechargeGoldCount) {
        this.indirectRechargeGoldCount = indirectRechargeGoldCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setReceiveDiamondCount(int receiveDiamondCount) {
        this.receiveDiamondCount = receiveDiamondCount;
    }

    public void setReceiveGoldCount(int receiveGoldCount) {
        this.receiveGoldCount = receiveGoldCount;
    }

    public void setReceiveIndirectDiamondCount(int receiveIndirectDiamondCount) {
        this.receiveIndirectDiamondCount = receiveIndirectDiamondCount;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public void setUpgradeIndirectMember(int upgradeIndirectMember) {
        this.upgradeIndirectMember = upgradeIndirectMember;
    }

    public void setUpgradeMoney(int upgradeMoney) {
        this.upgradeMoney = upgradeMoney;
    }
}
