/*
 * Holds one user's profile and room status as a list item for a BRVAH SectionEntity adapter. Such
 * an item is either a section header or a user row. Most fields are private with plain getters and
 * setters. micNumber, dressBean, charmLevel, richLevel, planeUserNickName and car are public
 * fields that callers read and write directly. Equality rests on roomId and userId alone, with
 * equals and hashCode both built from that pair, so the bean can serve as a key in hash sets and
 * maps.
 */
package com.lee.module_base.api.bean.room;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomUsersBean extends SectionEntity {
    /**
     * Public, unlike most fields below, so it is set without a setter; toString prints it first.
     */
    public int micNumber;
    private long birthday;
    private String city;
    private String headPicUrl;
    private String nickName;
    private long roomId;
    private int sex;
    private String signature;
    private long userId;
    private int userType;
    private String friendState;
    private long surfing;
    private String userCountry;
    private boolean isAdmin;
    private int identity;
    private long totalContribution;
    private int level;
    private List<MedalBean> medal;
    private boolean onMic;

    public DressUpBean dressBean;//装扮
    private RichAndCharmBean richesAndCharm;//财富和魅力等级
    public int charmLevel; //魅力等级
    public int richLevel; //财富等级
    public String planeUserNickName;//座驾使用者的名称
    public int car;//座驾
    private LevelInfoBean levelInfoBean;
    private int nobleType;//贵族类型

    /**
     * isHeader and header go straight to SectionEntity. Every user field keeps its Java default
     * (0, false or null) until a setter or direct assignment fills it.
     */
    public RoomUsersBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getFriendState() {
        return friendState;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // getClass is matched exactly rather than with instanceof, so a subclass instance never
        // equals a RoomUsersBean even with the same ids.
        if (obj == null || obj.getClass() != RoomUsersBean.class) return false;
        final RoomUsersBean that = (RoomUsersBean) obj;

        // Only the two ids count. A bean with roomId 5 and userId 7 equals any other with 5 and 7,
        // whatever its nickName, onMic or level, so a hash set holds at most one bean per user per
        // room.
        return this.roomId == that.roomId && this.userId == that.userId;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public long getSurfing() {
        return surfing;
    }

    public void setSurfing(long surfing) {
        this.surfing = surfing;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public long getTotalContribution() {
        return totalContribution;
    }

    public void setTotalContribution(long totalContribution) {
        this.totalContribution = totalContribution;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<MedalBean> getMedal() {
        // A null medal yields a new empty ArrayList on each call that is not stored back, so
        // adding to that list leaves the bean unchanged; use setMedal to keep medals.
        return medal == null ? new ArrayList<>() : medal;
    }

    public void setMedal(List<MedalBean> medal) {
        this.medal = medal;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    public RichAndCharmBean getRichesAndCharm() {
        return richesAndCharm;
    }

    public void setRichesAndCharm(RichAndCharmBean richesAndCharm) {
        this.richesAndCharm = richesAndCharm;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public int getNobleType() {
        return nobleType;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    @Override
    public int hashCode() {
        // Hashes the same two ids that equals compares, so equal beans always share a hash. Change
        // both methods together if identity ever changes.
        return Objects.hash(roomId, userId);
    }

    @Override
    public String toString() {
        // Prints fields up to dressBean. richesAndCharm, charmLevel, richLevel, planeUserNickName,
        // car, levelInfoBean and nobleType are not in the output.
        return "RoomUsersBean{" +
                "micNumber=" + micNumber +
                ", birthday=" + birthday +
                ", city='" + city + '\'' +
                ", headPicUrl='" + headPicUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", roomId=" + roomId +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", userId=" + userId +
                ", userType=" + userType +
                ", friendState='" + friendState + '\'' +
                ", surfing=" + surfing +
                ", userCountry='" + userCountry + '\'' +
                ", isAdmin=" + isAdmin +
                ", identity=" + identity +
                ", totalContribution=" + totalContribution +
                ", level=" + level +
                ", medal=" + medal +
                ", onMic=" + onMic +
                ", dressBean=" + dressBean +
                '}';
    }
}
