/*
 * Carries a gift sent in the room: gift id and image, count, recipient details, lucky-bag extras
 * and display flags, with the giver's profile inherited. The two getMessage factories copy the
 * recipient and gift, take the sender setting from the gift item, then stamp the current user as
 * giver through setUerBean. The three display flags start true, so a new message counts for combo,
 * show and chat unless a caller clears them.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

public class RoomGiftMessage extends RoomContentMessage {
    /**
     * Stored as long; setGoodId has int and long overloads that both write here.
     */
    private long goodId;		//礼物ID
    private String image;		//图片地址
    public boolean isLuckBag;					//是否是幸运礼物
    private int luckBagId;
    private String luckBagName;
    private String luckBagImage;
    private String luckBagResource;
    private int number;		//礼物数量（baseNumber*去奖池次数）
    public boolean isComBo = true;//连送可爆炸
    public boolean isCanAddShow = true;//可加入展示
    public boolean isCanAddMessage = true;//可加入消息
    private int toDynamicHeadId;//动态头像
    private String toHeadPic;	//图标
    private String toNickName;	//接受礼物的人的名字
    private int toSex;
    private long toUserId;
    /**
     * Copied from the gift item's getSend() in both factories.
     */
    public int sender;			//0: 全部,1：房主,2：房间成员,3:麦上成员
    public long time;

    public long getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    public int getLuckBagId() {
        return luckBagId;
    }

    public String getLuckBagImage() {
        return luckBagImage;
    }

    public String getLuckBagName() {
        return luckBagName;
    }

    public String getLuckBagResource() {
        return luckBagResource;
    }

    public int getNumber() {
        return number;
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

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLuckBagId(int luckBagId) {
        this.luckBagId = luckBagId;
    }

    public void setLuckBagImage(String luckBagImage) {
        this.luckBagImage = luckBagImage;
    }

    public void setLuckBagName(String luckBagName) {
        this.luckBagName = luckBagName;
    }

    public void setLuckBagResource(String luckBagResource) {
        this.luckBagResource = luckBagResource;
    }

    public void setNumber(int number) {
        this.number = number;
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

    /**
     * As with setGoodId, the int and long overloads write the same long field.
     */
    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    /**
     * Takes the recipient's id, name, avatar and sex from the mic user bean. toUserBean and bean
     * must be non-null, since both are dereferenced before anything else is set.
     */
    public static RoomGiftMessage getMessage(int number, MicInfo.UserBean toUserBean, GiftItemBean bean) {
        RoomGiftMessage message = new RoomGiftMessage();
        message.toUserId = toUserBean.getUserId();
        message.toNickName = toUserBean.getNickName();
        message.setToHeadPic(toUserBean.getHeadPicUrl());
        message.setToSex(toUserBean.getSex());
        message.number = number;
        message.goodId = bean.getId();
        message.image = bean.getImage();
        message.sender = bean.getSend();
        // Runs last so the giver fields come from the current user; with no logged-in user they
        // stay at their defaults.
        setUerBean(message);
        return message;
    }

    /**
     * For recipients known only by id and name: toHeadPic stays null and toSex stays 0, unlike the
     * mic-user factory. bean must be non-null.
     */
    public static RoomGiftMessage getMessage(int number, long userId, String nickName, GiftItemBean bean) {
        RoomGiftMessage message = new RoomGiftMessage();
        message.toUserId = userId;
        message.toNickName = nickName;
        message.number = number;
        message.goodId = bean.getId();
        message.image = bean.getImage();
        message.sender = bean.getSend();
        setUerBean(message);
        return message;
    }
}
