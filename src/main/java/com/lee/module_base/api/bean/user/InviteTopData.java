/*
 * Holds one invite reward entry: who received it, the diamond and gold amounts, a creation time,
 * and the receive day and state. All are plain stored values.
 */
package com.lee.module_base.api.bean.user;

public class InviteTopData {

    private long createTime;
    private int diamondCount;
    private int goldCount;
    private String nickName;
    /**
     * Kept as a String, unlike createTime, which is a long, so any date arithmetic on it needs
     * parsing first.
     */
    private String receiveDay;
    private int receiveState;
    /**
     * Held as an int, while the user ids in GuardBean are longs, so converting between them needs
     * a cast that can lose high bits.
     */
    private int receiveUserId;

    public long getCreateTime() {
        return createTime;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReceiveDay() {
        return receiveDay;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiveDay(String receiveDay) {
        this.receiveDay = receiveDay;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
