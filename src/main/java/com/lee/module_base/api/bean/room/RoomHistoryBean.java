/*
 * Stores one room history entry: an id, room id, picture URL, title, country id, user id and tag
 * id. The seven-argument constructor fills every field in declaration order, while the no-argument
 * constructor leaves all fields at their defaults so they can be set one by one. equals is not
 * overridden, so unlike RoomBean, two instances with the same roomId are still distinct in
 * collections.
 */
package com.lee.module_base.api.bean.room;

public class RoomHistoryBean {
    /**
     * id is a boxed Long that may be null, unlike the primitive long ids, which default to 0.
     */
    private Long id;
    private long roomId;
    private String roomPicUrl;
    private String roomTitle;
    /**
     * roomCountryId is an int here but a long in RoomBean, so copying from there needs a narrowing
     * cast.
     */
    private int roomCountryId;
    private long userId;
    private long tagId;
    public RoomHistoryBean(Long id, long roomId, String roomPicUrl,
            String roomTitle, int roomCountryId, long userId, long tagId) {
        this.id = id;
        this.roomId = roomId;
        this.roomPicUrl = roomPicUrl;
        this.roomTitle = roomTitle;
        this.roomCountryId = roomCountryId;
        this.userId = userId;
        this.tagId = tagId;
    }
    public RoomHistoryBean() {
    }
    public Long getId() {
        return this.id;
    }
    public int getRoomCountryId() {
        return this.roomCountryId;
    }
    public long getRoomId() {
        return this.roomId;
    }
    public String getRoomPicUrl() {
        return this.roomPicUrl;
    }
    public String getRoomTitle() {
        return this.roomTitle;
    }
    public long getTagId() {
        return this.tagId;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setRoomCountryId(int roomCountryId) {
        this.roomCountryId = roomCountryId;
    }
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }
    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }
    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
