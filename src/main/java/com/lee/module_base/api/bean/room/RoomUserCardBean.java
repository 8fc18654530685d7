/*
 * Describes one user as seen in a room: profile fields, room role (master, admin, member, user
 * type), mic status (on mic, mic number, kicked from mic, mic state), ban flag, friend state,
 * dress-up, level info and top rank positions. It extends UserExtBean. Accessors pass fields
 * through except getDressBean, which creates an empty DressUpBean on the first read so callers
 * never get null from it. isAdmin and userTopRankInfo are public fields, so code can read or
 * change them without the accessors.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.UserExtBean;

public class RoomUserCardBean extends UserExtBean {

    /**
     * master : 房主
     * isAdmin : 管理员
     * onMic : 在麦上
     * micNumber : 麦位
     * kickedMic : 被踢下麦
     * banned : 被禁言
     */
    private long userId;
    /**
     * Held as a long here, while RoomMemberBean and RoomInfoBean.UserBean hold surfing as a
     * String.
     */
    private long surfing;
    private int sex;
    private boolean master;
    private boolean onMic;
    private long birthday;
    private int micNumber;
    private String nickName;
    private String headPicUrl;
    private String userCountry;
    private String signature;
    private int nobleType;
    private long pendantId;
    private String city;
    /**
     * Free text returned as stored; nothing here checks its values.
     */
    private String friendState;
    private boolean banned;
    private boolean kickedMic;
    private int level = 0;
    //是否禁麦
    private int micState;
    /**
     * The accessors are named isMember and setMember, without the "is" prefix in the setter.
     */
    private boolean isMember;
    private int userType;
    /**
     * Public as well as wrapped by isAdmin and setAdmin, so direct assignment bypasses the setter.
     */
    public boolean isAdmin;
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * When nothing is set, creates an empty DressUpBean, stores it and returns it, so the result
     * is never null and later reads return the same instance. A read can therefore change the
     * object. setDressBean(null) clears the field, and the next read creates a new empty instance.
     */
    public DressUpBean getDressBean() {
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    /**
     * Public with no accessor and no default, so it may be null when code reads charmRank or
     * richesRank from it.
     */
    public UserTopRankInfoBean userTopRankInfo;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }



    public long getPendantId() {
        return pendantId;
    }

    /**
     * Holds two public int ranks, both 0 unless assigned.
     */
    public static class UserTopRankInfoBean {
        public int charmRank;
        public int richesRank;
    }

    public int getMicState() {
        return micState;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    public int getMicNumber() {
        return micNumber;
    }

    public void setMicNumber(int micNumber) {
        this.micNumber = micNumber;
    }

    public boolean isKickedMic() {
        return kickedMic;
    }

    public void setKickedMic(boolean kickedMic) {
        this.kickedMic = kickedMic;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getNobleType() {
        return nobleType;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
