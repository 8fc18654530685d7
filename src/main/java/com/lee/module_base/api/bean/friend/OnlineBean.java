/*
 * Carries a count and a room picture URL as a plain mutable value, with no equality or validation
 * of its own.
 */
package com.lee.module_base.api.bean.friend;

public class OnlineBean {
    private int count;
    private String roomPicUrl;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRoomPicUrl() {
        return roomPicUrl;
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

}
