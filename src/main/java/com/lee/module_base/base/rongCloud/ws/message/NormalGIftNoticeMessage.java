/*
 * Holds a gift notice: recipient details, the gift's id, image, count and diamond price, and a map
 * of gift names keyed by language, while the sender's details come from RoomContentMessage.
 * getGiftName resolves that map against the user's current language; the other members only read
 * and write fields.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class NormalGIftNoticeMessage extends RoomContentMessage {

    private int goodId;			//礼物ID
    private String image;			//礼物图片
    private boolean isLuckBag;		//是否是幸运礼物
    private Map<String,String> luckBagName;	//幸运礼物的名称（按语言）
    private int number;			//送出礼物数量（如送出5个即number=5）
    private int price;				//价格（钻石）
    private long toBirthday;		//对方生日
    private String toHeadPic;		//对方头像地址
    private String toNickName;		//对方昵称
    private int toSex;				//对方性别 0：女  1：男
    private long toUserId;			//对方用户ID
    private long triggerTime;		//触发时间
    private String type;			//上次消息 gift 旧的礼物 locky 幸运礼物；luckyGift 新的幸运礼物（如果是新的幸运礼物，需要显示 送给某某人）

    /**
     * Looks up the name under UserManager's current language. It returns an empty string, never
     * null, when the map is missing, has no entry for that language, or holds an empty value. For
     * example, a map with an entry only for language A gives "" while the user's language is B.
     */
    public String getGiftName(){
        if(luckBagName == null){
            return "";
        }
        String nameStr =  luckBagName.get(UserManager.getInstance().getLanguage());
        return TextUtils.isEmpty(nameStr) ? "" : nameStr;
    }

    public int getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    public Map<String, String> getLuckBagName() {
        return luckBagName;
    }

    public int getNumber() {
        return number;
    }

    public int getPrice() {
        return price;
    }

    public long getToBirthday() {
        return toBirthday;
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

    public long getTriggerTime() {
        return triggerTime;
    }

    /**
     * Returns the raw type string; getGiftName does not consult it, so name lookup works the same
     * for every type.
     */
    public String getType() {
        return type;
    }

    public boolean isLuckBag() {
        return isLuckBag;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLuckBag(boolean luckBag) {
        isLuckBag = luckBag;
    }

    public void setLuckBagName(Map<String, String> luckBagName) {
        this.luckBagName = luckBagName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setToBirthday(long toBirthday) {
        this.toBirthday = toBirthday;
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
     * Both overloads store into the long field; the int version widens the id, so callers holding
     * an int id reach the same field.
     */
    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
