/*
 * Describes a car gift notice with the same receiver and gift fields as the soulGem gift message.
 * These are the gift id, image, count, apply flag and soulGem level, and the receiver's id, name,
 * sex, head picture and dynamic head id. It has no factory methods, and all members are plain
 * accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

//座驾赠送
public class TopRoomCarNoticeMessage extends RoomContentMessage {

    private int goodId;
    private String image;
    private boolean  isApply;//是否申请丢出礼物
    private int number;
    /**
     * Defaults to 1, so an unset level reads as 1.
     */
    private int soulGemLevel=1;//当前soulGem等级
    private int toDynamicHeadId;
    private String toHeadPic;
    private String toNickName;
    private int toSex;
    private long toUserId;

    public int getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Unlike RoomSoulGemGiftMessage, this getter does not clamp, so a level of 0 set through the
     * setter reads back as 0.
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

    public void setGoodId(int goodId) {
        this.goodId = goodId;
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
}
