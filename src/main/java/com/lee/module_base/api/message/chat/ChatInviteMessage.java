/*
 * Builds and holds an invitation from one user to another to join a room: getInviteMessage copies
 * the sender's identity and the room's details into a nested InfoBean and wraps it with sender id,
 * recipient id, send time and type. The rest is plain getters and setters, and the class has no
 * encoding of its own.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;

public class ChatInviteMessage {

    private long fromUserId;
    private InfoBean info;
    private long time;
    private long toUserId;
    private String type;


    /**
     * Both roomInfoBean and userBean are dereferenced without checks, so either being null throws
     * NullPointerException; each call returns a new object.
     */
    public static ChatInviteMessage getInviteMessage(RoomInfoBean roomInfoBean, UserBean userBean, long toUserId) {
        ChatInviteMessage inviteMessage = new ChatInviteMessage();
        inviteMessage.setFromUserId(userBean.getUserId());
        inviteMessage.setToUserId(toUserId);
        // Stamped with the device clock in epoch milliseconds at the moment of building.
        inviteMessage.setTime(System.currentTimeMillis());
        // The type is set to the PrivateText tag from BaseChatMessage, the same string used there
        // for private text messages.
        inviteMessage.setType(BaseChatMessage.textMessage);
        InfoBean infoBean = new InfoBean();
        infoBean.setRoomId(roomInfoBean.getRoomId());
        infoBean.setRoomType(roomInfoBean.getRoomType());
        infoBean.setRoomState(roomInfoBean.getRoomState());
        infoBean.setRoomPicUrl(roomInfoBean.getRoomPicUrl());
        infoBean.setRoomTitle(roomInfoBean.getRoomTitle());
        // cipher is copied unchanged along with the other room fields, so the invitation carries
        // the same value the room had when it was built.
        infoBean.setCipher(roomInfoBean.getCipher());
        infoBean.setHeadPic(userBean.headPicUrl);
        infoBean.setNickName(userBean.nickName);
        infoBean.setUserId(userBean.userId);
        // toUserId is written both here and on the outer message, so the two copies must be kept
        // equal if either is changed later.
        infoBean.setToUserId(toUserId);
        // birthday and sex in the InfoBean are never set by this method and stay 0.
        inviteMessage.setInfo(infoBean);
        return inviteMessage;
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
     * Flat snapshot of room and sender fields taken when the invitation is built; it holds copied
     * values, so later changes to the source room do not update it.
     */
    public static class InfoBean {

        private String cipher;
        private String headPic;
        private String nickName;
        private long roomId;
        private long birthday;
        private String roomPicUrl;
        private int roomState;
        private String roomTitle;
        private int roomType;
        private int sex;
        private long toUserId;
        private long userId;


        public long getBirthday() {
            return birthday;
        }

        public String getCipher() {
            return cipher;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public int getRoomState() {
            return roomState;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getSex() {
            return sex;
        }

        public long getToUserId() {
            return toUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setCipher(String cipher) {
            this.cipher = cipher;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomPicUrl(String roomPicUrl) {
            this.roomPicUrl = roomPicUrl;
        }

        public void setRoomState(int roomState) {
            this.roomState = roomState;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setToUserId(long toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
