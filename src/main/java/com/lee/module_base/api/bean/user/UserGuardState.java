/*
 * Holds one guard record as plain fields with paired getters and setters, and groups three nested
 * holders for the record's dress settings, level info and medal list. No method computes, checks
 * or converts anything: each setter stores its argument and the matching getter returns it
 * unchanged. With only the implicit no-argument constructor, every number starts at 0 and every
 * object or string at null until its setter runs, so readers of a partly filled instance must
 * allow for those defaults.
 */
package com.lee.module_base.api.bean.user;

import java.util.List;

/**
 * Keeps userId and toUserId side by side as separate longs; nothing here checks them against each
 * other or against the ids inside the nested holders.
 */
public class UserGuardState {

    private long birthday;
    /**
     * Nested holder that stays null until setCurrentDressBean is called, so callers reading its
     * ids must check for null first.
     */
    private CurrentDressBeanBean currentDressBean;
    /**
     * A raw long with no unit conversion in this class, and separate from the per-medal endTime
     * kept in MedalsBean.
     */
    private long endTime;
    private String guardName;
    private String guardType;
    private String headPic;
    private String nickName;
    private int sex;
    /**
     * sex, state and surfing are raw ints; this class defines no constants for them and accepts
     * any value.
     */
    private int state;
    private int surfing;
    private long toUserId;
    private String userCountry;
    private long userId;
    private UserLevelInfoBeanBean userLevelInfoBean;
    /**
     * Null, not an empty list, until setMedals runs.
     */
    private List<MedalsBean> medals;

    public long getBirthday() {
        return birthday;
    }

    public CurrentDressBeanBean getCurrentDressBean() {
        return currentDressBean;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getGuardType() {
        return guardType;
    }

    public String getHeadPic() {
        return headPic;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * state.
     */
    public List<MedalsBean> getMedals() {
        return medals;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public int getSurfing() {
        return surfing;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public long getUserId() {
        return userId;
    }

    public UserLevelInfoBeanBean getUserLevelInfoBean() {
        return userLevelInfoBean;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCurrentDressBean(CurrentDressBeanBean currentDressBean) {
        this.currentDressBean = currentDressBean;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list show up in
     * getMedals.
     */
    public void setMedals(List<MedalsBean> medals) {
        this.medals = medals;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevelInfoBean(UserLevelInfoBeanBean userLevelInfoBean) {
        this.userLevelInfoBean = userLevelInfoBean;
    }

    /**
     * Dress settings kept as int ids plus one URL string; its own userId field is independent of
     * the outer userId, and nothing keeps the two in step.
     */
    public static class CurrentDressBeanBean {

        private int badgeId;
        private int colourNickId;
        private int dynamicHeadId;
        private String dynamicHeadUrl;
        private int headPendantId;
        private int numberPlateId;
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

        public int getNumberPlateId() {
            return numberPlateId;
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

        public void setNumberPlateId(int numberPlateId) {
            this.numberPlateId = numberPlateId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Two ints, level and score; no method here derives one from the other, so each must be set on
     * its own.
     */
    public static class UserLevelInfoBeanBean {

        private int level;
        private int score;

        public int getLevel() {
            return level;
        }

        public int getScore() {
            return score;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }


    /**
     * One medal entry whose startTime, endTime and lastUpdateTime are longs stored as given, with
     * no check that start comes before end.
     */
    public static class MedalsBean {

        private long endTime;
        private int goodsId;
        private long lastUpdateTime;
        private int level;
        private int medalType;
        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getLevel() {
            return level;
        }

        public int getMedalType() {
            return medalType;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
