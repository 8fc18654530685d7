/*
 * Holds one user's entry with profile fields, a room ID, a room user count and a text message. It
 * reports itself to the adapter library's MultiItemEntity interface as item type 1. getMessage
 * falls back from message to content.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DatingPlaneBean implements MultiItemEntity {
    private long birthday;
    /**
     * Has no getter or setter of its own and is read only by getMessage as the fallback text.
     */
    private String content;
    private String headPic;
    private String message;
    private String nickName;
    private long roomId;
    private int roomUserCount;
    private int sex;
    private int userId;

    public long getBirthday() {
        return birthday;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMessage() {
        // A null or empty message returns content instead, so with message "" and content "hi" the
        // result is "hi". A non-empty message is returned as is.
        if (TextUtils.isEmpty(message)) {
            return content;
        }
        return message;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomUserCount() {
        return roomUserCount;
    }

    public int getSex() {
        return sex;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomUserCount(int roomUserCount) {
        this.roomUserCount = roomUserCount;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same type, so an adapter keyed on item type treats all of
        // these entries alike.
        return 1;
    }
}
