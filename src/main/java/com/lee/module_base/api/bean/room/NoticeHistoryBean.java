/*
 * Records one notice between two users in a room: ids, names and head images for the sender and
 * receiver, plus a type, a time, an online flag and a nested NoticeBean with goods details. Each
 * side's DressUpBean is created on demand from that side's head image URL and then kept. The lucky
 * bag name inside NoticeBean is resolved against UserManager's current language.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class NoticeHistoryBean {
    private long createTime;
    private String fromUserHeadImg;
    private int fromUserId;
    private String fromUserNikeName;
    /**
     * Null until setNotice is called, so callers reading goods details must check it first.
     */
    private NoticeBean notice;
    private long noticeId;
    private long roomId;
    private String toUserHeadImg;
    /**
     * User ids here are ints while roomId and noticeId are longs, so user id values outside the
     * int range cannot be held.
     */
    private int toUserId;
    private String toUserNikeName;
    private int type;

    /**
     * Defaults to false, and only setOnline changes it.
     */
    private boolean online;
    private DressUpBean toUserDressBean;
    private DressUpBean fromUserDressBean;

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public DressUpBean getFromUserDressBean() {
        // Created from fromUserHeadImg on the first call and cached after that. A later change to
        // fromUserHeadImg shows up only after setFromUserDressBean(null) clears the cached bean.
        if(fromUserDressBean==null){
            fromUserDressBean = new DressUpBean(fromUserHeadImg);
        }
        return fromUserDressBean;
    }

    public DressUpBean getToUserDressBean() {
        // Follows the same lazy rule as the sender side, using toUserHeadImg, and a null image URL
        // is passed straight to DressUpBean.
        if(toUserDressBean==null){
            toUserDressBean = new DressUpBean(toUserHeadImg);
        }
        return toUserDressBean;
    }

    public void setFromUserDressBean(DressUpBean fromUserDressBean) {
        this.fromUserDressBean = fromUserDressBean;
    }

    public void setToUserDressBean(DressUpBean toUserDressBean) {
        this.toUserDressBean = toUserDressBean;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    /**
     * Returns null until set, because there is no empty-string default as there is for MicInfo's
     * name fields.
     */
    public String getFromUserNikeName() {
        return fromUserNikeName;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserNikeName() {
        return toUserNikeName;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFromUserHeadImg(String fromUserHeadImg) {
        this.fromUserHeadImg = fromUserHeadImg;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserNikeName(String fromUserNikeName) {
        this.fromUserNikeName = fromUserNikeName;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setToUserHeadImg(String toUserHeadImg) {
        this.toUserHeadImg = toUserHeadImg;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserNikeName(String toUserNikeName) {
        this.toUserNikeName = toUserNikeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Holds goods details with two language-keyed name maps. Only luckBagName has a localized
     * accessor, while getName returns its raw map.
     */
    public static class NoticeBean {

        private long goodsId;
        private long id;
        private String image;
        private int number;
        private Map<String,String> name;
        private Map<String,String> luckBagName;
        private int price;
        private int wish;

        public long getGoodsId() {
            return goodsId;
        }

        public long getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public Map<String,String> getLuckBagName() {
            return luckBagName;
        }

        /**
         * Looks up the current language from UserManager and returns "" when the map is null, the
         * key is absent or its value is empty, so callers can display the result directly.
         */
        public String getLuckBagNameS(){
            if(luckBagName==null){
                return "";
            }
            String bagName = luckBagName.get(UserManager.getInstance().getLanguage());
            return TextUtils.isEmpty(bagName)?"" : bagName;
        }

        /**
         * Returns the map itself, so the caller must choose the language entry and handle a null
         * map.
         */
        public Map<String,String> getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getPrice() {
            return price;
        }

        public int getWish() {
            return wish;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLuckBagName(Map<String,String> luckBagName) {
            this.luckBagName = luckBagName;
        }

        public void setName(Map<String,String> name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setWish(int wish) {
            this.wish = wish;
        }
    }
}
