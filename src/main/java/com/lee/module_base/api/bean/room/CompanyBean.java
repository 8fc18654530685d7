/*
 * Carries one user's profile fields (birthday, picture, nickname, sex, surfing and user ID) next
 * to a room's details (ID, picture, state, surfing, title and cipher). Each field has a plain
 * getter and setter with no validation.
 */
package com.lee.module_base.api.bean.room;

public class CompanyBean {
    private long birthday;
    /**
     * A plain string with no checks or encoding here; it is null until setCipher is called.
     */
    private String cipher;
    private String headPicUrl;
    private String nickName;
    /**
     * roomId is a long while userId below is an int, so the two identifiers do not share a range
     * and need care when mixed.
     */
    private long roomId;
    private String roomPicUrl;
    /**
     * roomState, roomSurfing and sex are raw ints with no constants defined in this class; each
     * defaults to 0 when unset.
     */
    private int roomState;
    private int roomSurfing;
    private String roomTitle;
    private int sex;
    private int surfing;
    private int userId;

    public long getBirthday() {
        return birthday;
    }

    public String getCipher() {
        return cipher;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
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

    public int getRoomSurfing() {
        return roomSurfing;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public int getSex() {
        return sex;
    }

    public int getSurfing() {
        return surfing;
    }

    public int getUserId() {
        return userId;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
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

    public void setRoomSurfing(int roomSurfing) {
        this.roomSurfing = roomSurfing;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
