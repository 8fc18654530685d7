/*
 * Holds one room's listing data: id, title, picture, tag, country, type, state, usage, user and
 * woman counts, mic count and a fire power value, plus a nested DressBeanBean of decoration ids.
 * It only stores and returns values, and no getter derives or defaults anything.
 */
package com.lee.module_base.api.bean.room;

public class OnlineJoinBean {

    private String cipher;
    /**
     * Null until set, unlike MicInfo.UserBean, which builds its DressUpBean on demand, so callers
     * must check it before reading.
     */
    private DressBeanBean dressBean;
    private int firePower;
    private int micCount;
    private int roomCountryId;
    /**
     * The room id is a long, as in MicInfo and NoticeHistoryBean, while userId and every count
     * here are ints.
     */
    private long roomId;
    /**
     * The String fields start as null and stay null until their setters run.
     */
    private String roomPicUrl;
    private int roomState;
    private int roomTagId;
    private String roomTitle;
    private int roomType;
    private int roomUsage;
    /**
     * roomUserCount and womanCount are stored separately, and nothing here checks that womanCount
     * stays within roomUserCount.
     */
    private int roomUserCount;
    /**
     * surfing is an int here but a String in MicInfo.UserBean, so the two values cannot be
     * assigned to each other directly.
     */
    private int surfing;
    private int userId;
    private int womanCount;

    public String getCipher() {
        return cipher;
    }

    public DressBeanBean getDressBean() {
        return dressBean;
    }

    public int getFirePower() {
        return firePower;
    }

    public int getMicCount() {
        return micCount;
    }

    public int getRoomCountryId() {
        return roomCountryId;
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

    public int getRoomTagId() {
        return roomTagId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRoomUsage() {
        return roomUsage;
    }

    public int getRoomUserCount() {
        return roomUserCount;
    }

    public int getSurfing() {
        return surfing;
    }

    public int getUserId() {
        return userId;
    }

    public int getWomanCount() {
        return womanCount;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setDressBean(DressBeanBean dressBean) {
        this.dressBean = dressBean;
    }

    public void setFirePower(int firePower) {
        this.firePower = firePower;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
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

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setRoomTagId(int roomTagId) {
        this.roomTagId = roomTagId;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUsage(int roomUsage) {
        this.roomUsage = roomUsage;
    }

    public void setRoomUserCount(int roomUserCount) {
        this.roomUserCount = roomUserCount;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWomanCount(int womanCount) {
        this.womanCount = womanCount;
    }

    /**
     * Holds ids for the badge, colour nick, dynamic head and head pendant, plus the dynamic head
     * URL and its own userId. That userId is separate from the outer bean's userId, and nothing
     * keeps the two in step.
     */
    public static class DressBeanBean {

        private int badgeId;
        private int colourNickId;
        private int dynamicHeadId;
        /**
         * This is the only String in the nested bean, and it stays null until set, while the int
         * ids default to 0.
         */
        private String dynamicHeadUrl;
        private int headPendantId;
        private int userId;

        public int getBadgeId() {
            return badgeId;
        }

        public int getColourNickId() {
            return colourNickId;
        }

        public int getDynamicHeadId() {
            return dynamicHeadId;
        }

        public String getDynamicHeadUrl() {
            return dynamicHeadUrl;
        }

        public int getHeadPendantId() {
            return headPendantId;
        }

        public int getUserId() {
            return userId;
        }

        public void setBadgeId(int badgeId) {
            this.badgeId = badgeId;
        }

        public void setColourNickId(int colourNickId) {
            this.colourNickId = colourNickId;
        }

        public void setDynamicHeadId(int dynamicHeadId) {
            this.dynamicHeadId = dynamicHeadId;
        }

        public void setDynamicHeadUrl(String dynamicHeadUrl) {
            this.dynamicHeadUrl = dynamicHeadUrl;
        }

        public void setHeadPendantId(int headPendantId) {
            this.headPendantId = headPendantId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
