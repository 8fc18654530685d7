/*
 * Describes one member of a family: when they applied, a room id, a type code and the user id,
 * plus a nested block of profile data for display. Every member is a plain getter or setter with
 * no checks, so values arrive exactly as set, and numeric fields stay 0 until assigned.
 */
package com.lee.module_base.api.bean.family;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;

import java.util.List;

public class FamilyMemberBean {

    private long applyTime;
    private int family;
    /**
     * Null until set; callers must check it before reading nickname, avatar or medals through it.
     */
    private InfoBeanBean infoBean;
    private long roomId;
    private int type;
    private int userId;

    public long getApplyTime() {
        return applyTime;
    }

    public int getFamily() {
        return family;
    }

    public InfoBeanBean getInfoBean() {
        return infoBean;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setInfoBean(InfoBeanBean infoBean) {
        this.infoBean = infoBean;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static nested class, so instances carry no reference to an outer FamilyMemberBean and can be
     * created on their own.
     */
    public static class InfoBeanBean {

        private long birthday;
        private DressUpBean dressBean;
        private String headPicUrl;
        private LevelInfoBean levelInfoBean;
        /**
         * The setter keeps the given list reference, so later changes to that list show through
         * getMedalBeans; it may also be null.
         */
        private List<MedalBean> medalBeans;
        private String nickName;
        private int sex;
        private int surfing;

        public long getBirthday() {
            return birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public List<MedalBean> getMedalBeans() {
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

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public void setMedalBeans(List<MedalBean> medalBeans) {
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
    }
}
