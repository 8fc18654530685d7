/*
 * Records a goods transfer between two users: the goods id and count, and for each side an id, a
 * name and a type code. It holds data only, with plain accessors and no checks, so unset numbers
 * read as 0 and unset names as null.
 */
package com.lee.module_base.api.bean.family;

public class FamilyNoticeBean {

    private int goodsId;
    private int goodsNum;
    private int toUserId;
    private String toUserName;
    private int toUserType;
    private int userId;
    private String userName;
    private int userType;

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getToUserType() {
        return toUserType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
