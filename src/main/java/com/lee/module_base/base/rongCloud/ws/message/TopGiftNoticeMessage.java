/*
 * Describes a full-screen gift notice: the receiver's id, name, sex, head picture and birthday,
 * the gift image, id, count, price and type, a trigger time, and a lucky bag flag with localized
 * names. Only getGiftName does any work, choosing the lucky bag name for the current user's
 * language from UserManager. The rest are plain accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class TopGiftNoticeMessage extends RoomContentMessage {

    private long toUserId; //发给谁 userId
    private String toNickName; //发给谁 nickname
    private int toSex; //发给谁 sex
    private String toHeadPic;
    private long toBirthday; //发给谁 生日 毫秒
    private String image; //礼物image
    private int number; //礼物个数
    private int goodId; //礼物id
    private int price;
    private String type;
    private Map<String, String> name;
    private long triggerTime;

    private boolean isLuckBag; //是否是福袋页
    private Map<String, String> luckBagName;

    /**
     * Returns "" when luckBagName is null or has no non-empty entry for the language. For example,
     * if the map holds "Bag" under the current language key the result is "Bag"; under any other
     * key only "" comes back.
     */
    public String getGiftName() {
        if (luckBagName == null) {
            return "";
        }
        // The language is read from UserManager on each call, so a language change shows up the
        // next time the name is read.
        String name = luckBagName.get(UserManager.getInstance().getLanguage());
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    public boolean isLuckBag() {
        return isLuckBag;
    }

    public void setLuckBag(boolean luckBag) {
        isLuckBag = luckBag;
    }

    public long getToUserId() {
        return toUserId;
    }

    /**
     * The int overload widens into the long field, so callers with an int id need no cast.
     */
    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getToSex() {
        return toSex;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }


    public long getToBirthday() {
        return toBirthday;
    }

    public void setToBirthday(long toBirthday) {
        this.toBirthday = toBirthday;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public Map<String, String> getLuckBagName() {
        return luckBagName;
    }

    public void setLuckBagName(Map<String, String> luckBagName) {
        this.luckBagName = luckBagName;
    }
}
