/*
 * Describes a soulGem gift sent to one user in a room: the receiver's id, name, sex and head
 * picture, the gift id, image and count, and the soulGem level. Three static getMessage factories
 * build it from different inputs. One takes a mic user and a count, one takes an explicit sender
 * and receiver with a count of one, and one takes a bare receiver id and nickname for someone not
 * on a mic seat. Two of them hand the new message to the inherited setUerBean helper, while the
 * sender-based one writes the inherited sender fields itself.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

public class RoomSoulGemGiftMessage extends RoomContentMessage {

    private long toUserId; //发给谁 userId
    private int toDynamicHeadId;//头像挂件ID
    private String toNickName; //发给谁 nickname
    private int toSex; //发给谁 sex
    private String toHeadPic;
    private long goodId; //礼物id
    private String image; //礼物图片
    private int number; //礼物个数
    private boolean isApply;//是否申请丢出礼物
    /**
     * Starts at 1, so a message whose level is never set still reports level 1.
     */
    private int soulGemLevel = 1;//当前soulGem等级

    public long getToUserId() {
        return toUserId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public int getToSex() {
        return toSex;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public long getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }

    public int getToDynamicHeadId() {
        return toDynamicHeadId;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToDynamicHeadId(int toDynamicHeadId) {
        this.toDynamicHeadId = toDynamicHeadId;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public void setGoodId(long goodId) {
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

    /**
     * Clamps non-positive levels to 1: a stored 0 or -2 reads back as 1, while 3 reads back as 3,
     * since the setter stores whatever it is given.
     */
    public int getSoulGemLevel() {
        return soulGemLevel <= 0 ? 1 : soulGemLevel;
    }

    /**
     * None of the factories sets toDynamicHeadId or isApply, so messages built here keep 0 and
     * false for them.
     */
    public static RoomSoulGemGiftMessage getMessage(int number, MicInfo.UserBean userBean, GiftItemBean giftItemBean, int soulGemLevel) {
        RoomSoulGemGiftMessage roomTextMessage = new RoomSoulGemGiftMessage();
        roomTextMessage.setToUserId(userBean.getUserId());
        roomTextMessage.setToNickName(userBean.getNickName());
        roomTextMessage.setToHeadPic(userBean.getHeadPicUrl());
        roomTextMessage.setToSex(userBean.getSex());
        roomTextMessage.setNumber(number);
        roomTextMessage.setGoodId(giftItemBean.getId());
        roomTextMessage.setImage(giftItemBean.getImage());
        roomTextMessage.setSoulGemLevel(soulGemLevel);
        setUerBean(roomTextMessage);
        return roomTextMessage;
    }

    /**
     * RoomSoulGemGiftMessage 消息对象
     *
     * @param sender
     * @param toUser
     * @param giftItemBean
     * @return
     */
    public static RoomSoulGemGiftMessage getMessage(MicInfo.UserBean sender, MicInfo.UserBean toUser, GiftItemBean giftItemBean, int soulGemLevel) {
        RoomSoulGemGiftMessage roomTextMessage = new RoomSoulGemGiftMessage();
        roomTextMessage.setToUserId(toUser.getUserId());
        roomTextMessage.setToNickName(toUser.getNickName());
        roomTextMessage.setToHeadPic(toUser.getHeadPicUrl());
        roomTextMessage.setToSex(toUser.getSex());
        // This overload takes no count and fixes it at one.
        roomTextMessage.setNumber(1);
        roomTextMessage.setGoodId(giftItemBean.getId());
        roomTextMessage.setImage(giftItemBean.getImage());
        roomTextMessage.setSoulGemLevel(soulGemLevel);

        //发送者
        roomTextMessage.userId = sender.getUserId();
        // Sender id, picture, name and sex are copied from the given sender onto the inherited
        // fields, rather than through setUerBean as the other two factories do.
        roomTextMessage.headPic = sender.getHeadPicUrl();
        roomTextMessage.nickName = sender.getNickName();
        roomTextMessage.sex = sender.getSex();

        return roomTextMessage;
    }



    /**
     * RoomSoulGemGiftMessage 消息对像
     * 没有在坑位上的用户
     *
     * @param number
     * @param nickName
     * @param giftItemBean
     * @return
     */
    public static RoomSoulGemGiftMessage getMessage(int number, long toUserId, String nickName, GiftItemBean giftItemBean, int soulGemLevel) {
        RoomSoulGemGiftMessage roomTextMessage = new RoomSoulGemGiftMessage();
        roomTextMessage.setToUserId(toUserId);
        // toHeadPic and toSex are not set in this overload, so they stay null and 0, since only an
        // id and nickname are known for the receiver.
        roomTextMessage.setToNickName(nickName);
        roomTextMessage.setNumber(number);
        roomTextMessage.setGoodId(giftItemBean.getId());
        roomTextMessage.setImage(giftItemBean.getImage());
        roomTextMessage.setSoulGemLevel(soulGemLevel);
        setUerBean(roomTextMessage);
        return roomTextMessage;
    }
}
