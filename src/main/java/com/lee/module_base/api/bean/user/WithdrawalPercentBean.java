/*
 * Holds a per-user withdrawal ratio and service fee, as listed in the field comment below, with
 * plain getters and setters.
 */
package com.lee.module_base.api.bean.user;

public class WithdrawalPercentBean {

    /**
     * createTime : 时间
     * diamondPercent : 钻石百分比
     * serviceFee : 服务费
     * userId : 用户ID
     */

    private long createTime;
    /**
     * Both the percentage and the fee are strings, so callers must parse them before doing
     * arithmetic; a null or unparsable value is passed through unchanged.
     */
    private String diamondPercent;
    private String serviceFee;
    private int userId;

    public long getCreateTime() {
        return createTime;
    }

    public String getDiamondPercent() {
        return diamondPercent;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiamondPercent(String diamondPercent) {
        this.diamondPercent = diamondPercent;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
