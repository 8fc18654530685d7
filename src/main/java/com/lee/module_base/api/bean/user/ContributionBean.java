/*
 * Holds one user's entry in a contribution record: identity and profile fields, a contribution
 * count, a dress-up summary, a level summary and a list of medals, each behind a getter and
 * setter. Nothing here validates, copies or derives values. Each getter returns exactly what was
 * last set, or the Java default (0, or null for objects) when nothing was.
 */
package com.lee.module_base.api.bean.user;

import java.util.ArrayList;

public class ContributionBean {

    /**
     * birthday is a long, wider than int, so it can hold values beyond Integer.MAX_VALUE; it is 0
     * until set.
     */
    private long birthday;
    private int contribution;

    private DressBeanBean dressBean;
    private String headPic;
    private LevelInfoBeanBean levelInfoBean;
    private String nickName;
    private int sex;
    private int surfing;
    /**
     * userId and toUserId are independent longs; nothing in this class ties them together or
     * checks that they differ.
     */
    private long toUserId;
    private String userCountry;
    private long userId;

    /**
     * The field uses the concrete ArrayList type, so setMedalBeans accepts only an ArrayList.
     * getMedalBeans hands back that same list object, so any change a caller makes to it shows up
     * in this bean. The field is null until set.
     */
    private ArrayList<MedalBean> medalBeans;

    public long getBirthday() {
        return birthday;
    }

    public int getContribution() {
        return contribution;
    }

    public DressBeanBean getDressBean() {
        return dressBean;
    }

    public String getHeadPic() {
        return headPic;
    }

    public LevelInfoBeanBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public ArrayList<MedalBean> getMedalBeans() {
        return medalBeans;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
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

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setDressBean(DressBeanBean dressBean) {
        this.dressBean = dressBean;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLevelInfoBean(LevelInfoBeanBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public void setMedalBeans(ArrayList<MedalBean> medalBeans) {
        this.medalBeans = medalBeans;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    /**
     * Dress-up summary holding int ids for the badge, colour nick, dynamic head, head pendant and
     * number plate, plus a string URL for the dynamic head. Every id defaults to 0 when absent,
     * and the URL defaults to null.
     */
    public static class DressBeanBean {
        private int badgeId;
        private int colourNickId;
        private int dynamicHeadId;
        private String dynamicHeadUrl;
        private int headPendantId;
        private int numberPlateId;
        /**
         * This userId is an int, while the outer bean's userId is a long. Moving the outer value
         * in needs an explicit narrowing cast, which keeps only the low 32 bits; for example,
         * 4294967297L becomes 1.
         */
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
     * Level summary as two ints, level and score, both 0 when not set; no method here relates
     * score to level.
     */
    public static class LevelInfoBeanBean {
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
     * Nested medal record in which startTime and endTime are ints but lastUpdateTime is a long, so
     * the two kinds of time field have different ranges. goodsId, level and medalType are plain
     * ints that default to 0.
     */
    public static class MedalBeansBean {
        private int endTime;
        private int goodsId;
        private long lastUpdateTime;
        private int level;
        private int medalType;
        private int startTime;

        public int getEndTime() {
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

        public int getStartTime() {
            return startTime;
        }

        public void setEndTime(int endTime) {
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

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }
    }
}
