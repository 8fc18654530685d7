/*
 * Holds one guard record linking a userId and a toUserId, with profile fields, an optional current
 * dress, a list of medals and level info, each nested in its own static class. Every member only
 * stores and returns a value. Nothing is validated, derived or defaulted, so references stay null
 * and numbers stay 0 until set.
 */
package com.lee.module_base.api.bean.user;

import java.util.List;

public class GuardBean {

    private long birthday;
    /**
     * Null until set, and no getter substitutes an empty object, so callers reading its ids must
     * check for null first.
     */
    private CurrentDressBeanBean currentDressBean;
    private long endTime;
    private String guardName;
    private String guardType;
    private String headPic;
    /**
     * Null until set, not an empty list. getMedals returns this same list object, not a copy, so
     * changes made through the returned list change this bean.
     */
    private List<MedalsBean> medals;
    private String nickName;
    private int sex;
    private int state;
    private int surfing;
    /**
     * Stored separately from userId; nothing here ties the two ids together or checks that they
     * differ.
     */
    private long toUserId;
    private String userCountry;
    private long userId;
    /**
     * Null until set; the level and score it holds are set independently of every other field
     * here.
     */
    private UserLevelInfoBeanBean userLevelInfoBean;
    /**
     * The accessors are isAdd and setAdd, dropping the field's "is" prefix, so tools that derive
     * property names from accessors see a property called "add" while the field is called isAdd.
     * The same holds for isContribution.
     */
    private boolean isAdd;
    private boolean isContribution;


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

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isContribution() {
        return isContribution;
    }

    /**
     * Writes the isAdd field; the parameter name drops the prefix to match the accessor pair.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setContribution(boolean contribution) {
        isContribution = contribution;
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
     * Static, so it can be created without an outer GuardBean. It carries its own userId, set
     * apart from the outer userId, and nothing here keeps the two equal.
     */
    public static class CurrentDressBeanBean {

        private int badgeId;
        private int colourNickId;
        private int dynamicHeadId;
        private String dynamicHeadUrl;
        private int headPendantId;
        private int numberPlateId;
        private long userId;

        public int getBadgeId() {
            return badgeId;
        }

        public int getColourNickId() {
            return colourNickId;
        }

        public int getDynamicHeadId() {
            return dynamicHeadId;
        }

        /**
         * The only non-numeric field in this type; it is returned as stored, possibly null.
         */
        public String getDynamicHeadUrl() {
            return dynamicHeadUrl;
        }

        public int getHeadPendantId() {
            return headPendantId;
        }

        public int getNumberPlateId() {
            return numberPlateId;
        }

        public long getUserId() {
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

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Static nested type; each element of medals is one of these. Its start, end and last-update
     * times are longs with no ordering check between them.
     */
    public static class MedalsBean {

        private long endTime;
        private int goodsId;
        private long lastUpdateTime;
        /**
         * An int with no range check; any value set, including a negative one, is returned as is.
         */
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

    /**
     * Level and score are independent ints, and setting one never updates the other. A caller that
     * changes score must set level itself if the two have to agree.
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
}
