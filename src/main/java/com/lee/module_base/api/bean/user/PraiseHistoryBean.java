/*
 * Records praise for one entry: the target user id, a count, creation and update times, and a
 * nested UserBean with profile fields for the user shown with that entry. Every accessor copies
 * its field directly.
 */
package com.lee.module_base.api.bean.user;

public class PraiseHistoryBean {

    /**
     * createTime and updateTime are kept as longs exactly as supplied; no method compares them or
     * converts their units.
     */
    private long createTime;
    /**
     * An int total stored as given; nothing in this bean derives or updates it.
     */
    private int praiseCount;
    private int toUserId;
    private long updateTime;
    /**
     * Null unless set, so display code that reads the nickname or avatar must check it first.
     */
    private UserBean user;

    public long getCreateTime() {
        return createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getToUserId() {
        return toUserId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Profile snapshot with birthday and lastLoginTime as longs, sex, surfing and userType as int
     * codes, and strings for the avatar URL, nickname and country; no code here interprets the
     * codes.
     */
    public static class UserBean {
        private long birthday;
        private String headPicUrl;
        private long lastLoginTime;
        private String nickName;
        private int sex;
        private int surfing;
        private String userCountry;
        /**
         * Both this userId and the outer toUserId are int, so they can be compared directly
         * without a cast.
         */
        private int userId;
        private int userType;

        public long getBirthday() {
            return birthday;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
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

        public String getUserCountry() {
            return userCountry;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setLastLoginTime(long lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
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

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
