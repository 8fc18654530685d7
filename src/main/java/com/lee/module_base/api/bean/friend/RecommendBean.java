/*
 * Describes one recommended user: profile fields, last login time, a room id, an online-room flag,
 * and level, dress and riches data. equals and hashCode use friendUserId alone. update copies a
 * fixed subset of display fields from another instance and leaves the id and the remaining fields
 * untouched.
 */
package com.lee.module_base.api.bean.friend;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;

import java.util.Objects;

public class RecommendBean {

    /**
     * Stored as an int, while getFriendUserId widens it to long. setFriendUserId also takes an
     * int, so ids above Integer.MAX_VALUE cannot be held.
     */
    private int friendUserId;
    private String nickName;
    private String headPicUrl;
    private int sex;
    private String city;
    private String signature;
    private long lastLoginTime;
    private String userCountry;
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;
    private RichAndCharmBean richesAndCharm;
    private long roomId;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public RichAndCharmBean getRichesAndCharm() {
        return richesAndCharm;
    }

    public void setRichesAndCharm(RichAndCharmBean richesAndCharm) {
        this.richesAndCharm = richesAndCharm;
    }

    public boolean isOnlineRoom() {
        return isOnlineRoom;
    }

    public void setOnlineRoom(boolean onlineRoom) {
        isOnlineRoom = onlineRoom;
    }

    private boolean isOnlineRoom;
    /**
     * Defaults to the time of construction rather than 0, so a bean whose birthday is never set
     * reports the moment it was created.
     */
    private long birthday = System.currentTimeMillis();

    /**
     * Unlike the getter in FriendApplyBean and FriendInfoBean, this returns the field as it is, so
     * it can be null.
     */
    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public long getLastLoginTime()
    {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime)
    {
        this.lastLoginTime = lastLoginTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        } else if (RecommendBean.class == obj.getClass()) {
            RecommendBean other = (RecommendBean) obj;
            return (this.friendUserId == other.friendUserId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the int id; the result is consistent with equals.
        return Objects.hash(friendUserId);
    }

    /**
     * Copies nickName, headPicUrl, birthday, city and lastLoginTime from model and overwrites them
     * even with null. Sex, signature, country, dress, level, riches, roomId and the online flag
     * keep their values. model must be non-null, and nothing checks that it has the same
     * friendUserId.
     */
    public void update(RecommendBean model)
    {
        this.nickName = model.nickName;
        this.headPicUrl = model.headPicUrl;
        this.birthday = model.birthday;
        this.city = model.city;
        this.lastLoginTime = model.lastLoginTime;
    }

    @Override
    public String toString() {
        // Leaves out userCountry, dress, level, riches, roomId and isOnlineRoom.
        return "RecommendBean{" +
                "city='" + city + '\'' +
                ", friendUserId=" + friendUserId +
                ", headPicUrl='" + headPicUrl + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", birthday=" + birthday +
                '}';
    }
}
