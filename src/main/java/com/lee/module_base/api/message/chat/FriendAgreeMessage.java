/*
 * Holds a friend-request acceptance: an envelope of sender id, receiver id, send time and type,
 * plus an optional profile payload. The static conversion factory fills the envelope for the
 * logged-in user accepting another user's request. It sets no payload, so getInfo() returns null
 * on a message built that way. Payload ids are int while envelope ids are long.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.base.manager.UserManager;

/**
 * 接受好友请求的消息
 *
 */
public class FriendAgreeMessage {

    private long fromUserId;
    private InfoBean info;
    private long time;
    private long toUserId;
    private String type;

    /**
     * The sender is always the current user from UserManager, the type is the literal
     * "FriendAgreeText" and the time is the current clock in epoch milliseconds. info stays null,
     * so callers must check it before reading profile fields.
     */
    public static FriendAgreeMessage conversion(long toUserId) {
        FriendAgreeMessage message = new FriendAgreeMessage();
        message.setFromUserId(UserManager.getInstance().getUserId());
        message.setToUserId(toUserId);
        message.setType("FriendAgreeText");
        message.setTime(System.currentTimeMillis());
        return message;
    }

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

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Profile payload of the accepting user. It is filled only through its setters; conversion
     * never creates one.
     */
    public static class InfoBean {

        private long birthday;
        private String headPic;
        private int intimacy;
        private int level;
        private String message;
        private String nickName;
        private int sex;
        /**
         * int here, unlike the long ids of the envelope; a long id above Integer.MAX_VALUE cannot
         * be stored in these two fields.
         */
        private int toUserId;
        private int userId;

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

        public String getMessage() {
            return message;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getUserId() {
            return userId;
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

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
