/*
 * Describes one member of a room: identity (id, nickname, avatar, sex, birthday), standing (level,
 * identity code, noble type, riches-and-charm data), contribution figures and join time, plus
 * dress-up and level-info objects for display. It extends UserExtBean and inherits its members.
 * Every member declared here is a plain accessor with no checks or derived values, so object
 * fields start null and numbers start at 0 until set.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.api.bean.user.UserExtBean;

public class RoomMemberBean extends UserExtBean {

    private long roomId;
    private int userId;
    private String nickName;
    private String headPicUrl;
    private int level;
    /**
     * totalContribution and contribution are stored separately; nothing here derives one from the
     * other or keeps them consistent.
     */
    private int totalContribution;
    private int contribution;
    /**
     * Returned exactly as stored; this class applies no unit or conversion.
     */
    private long joinTime;
    private long birthday;
    private int sex;
    private String surfing;
    /**
     * Unlike RoomUserCardBean.getDressBean, this getter returns null when nothing was set.
     */
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;
    /**
     * An int code stored and returned unchanged; this class does not interpret its values.
     */
    private int identity;
    private int nobleType;
    /**
     * Null until setRichesAndCharm runs; no default object is built.
     */
    private RichAndCharmBean richesAndCharm;

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getNobleType() {
        return nobleType;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public RichAndCharmBean getRichesAndCharm() {
        return richesAndCharm;
    }

    public void setRichesAndCharm(RichAndCharmBean richesAndCharm) {
        this.richesAndCharm = richesAndCharm;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSurfing() {
        return surfing;
    }

    public void setSurfing(String surfing) {
        this.surfing = surfing;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public void setTotalContribution(int totalContribution) {
        this.totalContribution = totalContribution;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
