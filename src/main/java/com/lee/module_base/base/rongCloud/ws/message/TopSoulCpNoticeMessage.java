/*
 * Describes a full-screen soulCp notice carrying a gift to one receiver. It holds the gift id,
 * image and count, the apply flag, the soulGem level, and the receiver's id, name, sex, head
 * picture and dynamic head id. Two getMessage factories build it, one from a mic user and one from
 * a bare id and nickname for someone not on a mic seat. Both finish by calling the inherited
 * setUerBean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

public class TopSoulCpNoticeMessage extends RoomContentMessage {

    private long goodsId;
    private String image;
    private boolean  isApply;//是否申请丢出礼物
    private int number;
    /**
     * Neither factory sets the level, so messages they build report the default 1.
     */
    private int soulGemLevel=1;//当前soulGem等级
    private int toDynamicHeadId;
    private String toHeadPic;
    private String toNickName;
    private int toSex;
    private long toUserId;

    public long getGoodsId() {
        return goodsId;
    }

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns the stored value as is, with no clamp, so 0 or a negative value set through the
     * setter comes back unchanged.
     */
    public int getSoulGemLevel() {
        return soulGemLevel;
    }

    public int getToDynamicHeadId() {
        return toDynamicHeadId;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public String getToNickName() {
        return toNickName;
    }

    public int getToSex() {
        return toSex;
    }

    public long getToUserId() {
        return toUserId;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSoulGemLevel(int soulGemLevel) {
        this.soulGemLevel = soulGemLevel;
    }

    public void setToDynamicHeadId(int toDynamicHeadId) {
        this.toDynamicHeadId = toDynamicHeadId;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
    /**
     * Copies id, nickname, head picture and sex from the mic user, and the id and image from the
     * gift; toDynamicHeadId and isApply keep 0 and false.
     */
    public static TopSoulCpNoticeMessage getMessage(int number, MicInfo.UserBean userBean, GiftItemBean giftItemBean){
        TopSoulCpNoticeMessage topSoulCpNoticeMessage = new TopSoulCpNoticeMessage();
        topSoulCpNoticeMessage.setToUserId(userBean.getUserId());
        topSoulCpNoticeMessage.setToNickName(userBean.getNickName());
        topSoulCpNoticeMessage.setToHeadPic(userBean.getHeadPicUrl());
        topSoulCpNoticeMessage.setToSex(userBean.getSex());
        topSoulCpNoticeMessage.setNumber(number);
        // giftItemBean.getId() is stored in the long goodsId field; this class names it goodsId
        // where its siblings use goodId.
        topSoulCpNoticeMessage.setGoodsId(giftItemBean.getId());
        topSoulCpNoticeMessage.setImage(giftItemBean.getImage());
        setUerBean(topSoulCpNoticeMessage);
        return topSoulCpNoticeMessage;
    }

    /**
     * TopSoulCpNoticeMessage 消息对像
     * 没有在坑位上的用户
     *
     * @param number
     * @param nickName
     * @param giftItemBean
     * @return
     */
    public static TopSoulCpNoticeMessage getMessage(int number, long toUserId, String nickName, GiftItemBean giftItemBean) {
        // Only the receiver's id and nickname are known here, so toHeadPic stays null and toSex
        // stays 0.
        TopSoulCpNoticeMessage topSoulCpNoticeMessage = new TopSoulCpNoticeMessage();
        topSoulCpNoticeMessage.setToUserId(toUserId);
        topSoulCpNoticeMessage.setToNickName(nickName);
        topSoulCpNoticeMessage.setNumber(number);
        topSoulCpNoticeMessage.setGoodsId(giftItemBean.getId());
        topSoulCpNoticeMessage.setImage(giftItemBean.getImage());
        setUerBean(topSoulCpNoticeMessage);
        return topSoulCpNoticeMessage;
    }
}
