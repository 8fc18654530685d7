/*
 * Holds one friend-request entry: the requesting user's id, name, avatar, sex, country, type,
 * dress and level data, plus a birthday, a city, an isAdd flag and a creation time. Identity rests
 * on friendUserId alone. Through equals and hashCode, sets and maps treat two entries for the same
 * user as one, whatever their other fields hold.
 */
package com.lee.module_base.api.bean.friend;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;

import java.util.Objects;

public class FriendApplyBean {
    private long friendUserId;
    private String nickName;
    private String headPicUrl;
    private int sex;
    private String userCountry;
    private int userType;
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;
    /**
     * birthday, city and isAdd have no accessors, so callers read and write them directly as
     * public fields.
     */
    public  long birthday;
    public  String city;
    public boolean isAdd;
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * If no DressUpBean was set, the first read creates an empty one and stores it. Callers never
     * get null here, and later calls return that same instance.
     */
    public DressUpBean getDressBean() {
        if(dressBean == null){
            dressBean = new DressUpBean();
        }
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        } else if (FriendApplyBean.class == obj.getClass()) {
            FriendApplyBean other = (FriendApplyBean) obj;
            return (this.friendUserId == other.friendUserId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only friendUserId, which matches equals, so equal entries share a hash code.
        return Objects.hash(friendUserId);
    }
}
