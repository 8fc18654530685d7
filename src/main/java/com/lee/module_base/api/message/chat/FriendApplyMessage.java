/*
 * Holds a friend-application message: envelope ids, send time and type, plus a payload that
 * extends DressUpBean with profile fields and the request text. The class has no factory and no
 * derived values; every field is set through its setters.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.api.bean.user.DressUpBean;

/**
 * 申请成为好友的消息
 *
 */
public class FriendApplyMessage {

    private long fromUserId;
    private InfoBean info;
    private long time;
    private long toUserId;
    private String type;

    public long getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    /**
     * Takes an int and widens it to the long field, so ids set through here are limited to the int
     * range; setToUserId below does the same.
     */
    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Applicant's profile, adding birthday, picture, level, intimacy, request text and target id
     * to what DressUpBean holds.
     */
    public static class InfoBean extends DressUpBean {

        private long birthday;
        private String headPic;

        /**
         * Held as a String; nothing in this class parses it.
         */
        private String levelInfoBean;

        private int intimacy;
        private int level;
        private String message;
        private String nickName;
        /**
         * A long with a long setter, so no narrowing happens here, unlike the int toUserId in
         * FriendAgreeMessage's payload.
         */
        private long toUserId;

        public long getBirthday() {
            return birthday;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelInfoBean() {
            return levelInfoBean;
        }

        public String getMessage() {
            return message;
        }

        public String getNickName() {
            return nickName;
        }

        public long getToUserId() {
            return toUserId;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelInfoBean(String levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setToUserId(long toUserId) {
            this.toUserId = toUserId;
        }
    }
}
