/*
 * Describes one mic seat in a room: its number, name, icon, state, heat total, room id and the
 * user placed on it. The nested UserBean holds that user's profile. Its equality rests only on
 * userId, and its dress bean is built lazily from the head picture URL.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.Objects;

public class MicInfo {
    /**
     * These are the values meant for micState. The field is a plain int, so nothing here stops
     * other values from being stored.
     */
    public static final int MIC_STATE_NOMAL = 1;
    public static final int MIC_STATE_LOCK = 2;
    public static final int MIC_STATE_CLOSE = 3;

    //获取魅力总数
    private long micHot;
    //麦序名称
    private String micName = "";
    //麦序号
    private int micNumber;
    //麦序的展示
    private int micShow;
    //麦序的状态
    private int micState;
    //麦序的图标
    private String micUrl = "";
    private long roomId;

    /**
     * Null until setUser is called, so callers must check it before reading the profile.
     */
    private UserBean user;

    public long getMicHot() {
        return micHot;
    }

    /**
     * micName and micUrl start as "" rather than null, so these getters return "" unless a setter
     * stores null.
     */
    public String getMicName() {
        return micName;
    }

    public int getMicNumber() {
        return micNumber;
    }


    /**
     * True only when micShow is 0. The default of 0 therefore reads as true, and setMicShow(1) or
     * any other nonzero value makes it false.
     */
    public boolean getMicShow() {
        return micShow == 0;
    }

    public int getMicState() {
        return micState;
    }

    public String getMicUrl() {
        return micUrl;
    }

    public long getRoomId() {
        return roomId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setMicHot(long micHot) {
        this.micHot = micHot;
    }

    public void setMicName(String micName) {
        this.micName = micName;
    }

    public void setMicNumber(int micNumber) {
        this.micNumber = micNumber;
    }

    public void setMicShow(int micShow) {
        this.micShow = micShow;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public void setMicUrl(String micUrl) {
        this.micUrl = micUrl;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    /**
     * equals and hashCode both use only userId. Two instances with the same id but different names
     * or pictures therefore count as equal in sets and maps.
     */
    public static class UserBean {
        private long birthday;
        private String city;
        private DressUpBean dressBean;
        private String headPicUrl;
        private String nickName;
        private int nobleType;
        private int sex;
        private String surfing;
        private String userCountry;
        /**
         * Starts at -1, so two UserBeans whose id was never set compare equal to each other.
         */
        private long userId = -1;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Compares exact classes, so a subclass instance never equals a UserBean, even with
            // the same id.
            if (o == null || UserBean.class != o.getClass()) {
                return false;
            }
            UserBean userBean = (UserBean) o;
            return userId == userBean.userId;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public DressUpBean getDressBean() {
            // Built from headPicUrl on the first call and kept afterwards. Setting headPicUrl
            // later does not change the cached DressUpBean, while setDressBean(null) makes the
            // next call rebuild it.
            if (dressBean == null) {
                dressBean = new DressUpBean(headPicUrl);
            }
            return dressBean;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNobleType() {
            return nobleType;
        }

        public int getSex() {
            return sex;
        }

        public String getSurfing() {
            return surfing;
        }

        public String getUserCountry() {
            return userCountry;
        }

        public long getUserId() {
            return userId;
        }

        @Override
        public int hashCode() {
            // Hashes userId alone, which keeps it consistent with equals.
            return Objects.hash(userId);
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
