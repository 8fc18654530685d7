/*
 * Base class for the room message types here: it holds the sender's profile, levels, medals and
 * dress-up ids that travel with each message. Subclasses add their own payload and usually call
 * one of the two setUerBean helpers in their factories to stamp the sender. Medals and level info
 * are kept as JSON strings and turned back into objects on read. The four dress ids live both as
 * flat fields and inside dressInfo.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础参数
 */
public class RoomContentMessage {
    public long birthday;
    private int colourNickId;//昵称颜色
    public DressUpBean dressInfo;
    public String headPic;
    public String medal;
    public String nickName;
    public int sex;
    public long userId;
    public String country;
    public int richesLevel;
    public int charmLevel;
    public int nobleType;
    public String surfing;
    public long roomId;
    private int soulGem;
    private int level;
    /**
     * Level info serialized to a JSON string rather than kept as an object.
     */
    private String levelInfoBean;
    private int dynamicHeadId;//动态头像
    private int headPendantId;//头像挂件
    private int badgeId;//角标

    public int getBadgeId() {
        return badgeId;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getColourNickId() {
        return colourNickId;
    }

    /**
     * Creates dressInfo on first use, then overwrites its four ids with the flat fields on every
     * call, so the flat fields win. For example, with badgeId 0 and a dressInfo holding badge 5,
     * the result holds badge 0. The stored object itself is returned, so later edits to it last
     * until the next call.
     */
    public DressUpBean getDressInfo() {
        if (dressInfo == null)
            dressInfo = new DressUpBean();
        dressInfo.setBadgeId(getBadgeId());
        dressInfo.setColourNickId(getColourNickId());
        dressInfo.setDynamicHeadId(getDynamicHeadId());
        dressInfo.setHeadPendantId(getHeadPendantId());
        return dressInfo;
    }

    public int getDynamicHeadId() {
        return dynamicHeadId;
    }

    public int getHeadPendantId() {
        return headPendantId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelInfoBean() {
        return levelInfoBean;
    }

    /**
     * Parses the medal JSON string on each call; a null or empty string gives a new empty list
     * instead of null.
     */
    public List<MedalBean> getMedalList() {
        if (!TextUtils.isEmpty(medal))
            return GsonUtil.GsonToList(medal,MedalBean.class);
        else
            return new ArrayList<>();
    }

    public String getNickName() {
        return nickName;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getSex() {
        return sex;
    }

    public int getSoulGem() {
        return soulGem;
    }

    public long getUserId() {
        return userId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setColourNickId(int colourNickId) {
        this.colourNickId = colourNickId;
    }

    public void setDressInfo(DressUpBean dressInfo) {
        this.dressInfo = dressInfo;
    }

    public void setDynamicHeadId(int dynamicHeadId) {
        this.dynamicHeadId = dynamicHeadId;
    }

    public void setHeadPendantId(int headPendantId) {
        this.headPendantId = headPendantId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelInfoBean(String levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSoulGem(int soulGem) {
        this.soulGem = soulGem;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Fills the sender fields from the logged-in user and the current audio room. With no user
     * bean it returns at once, leaving the sender fields at their defaults. roomId and member
     * level come from AudioRoomManager, and medals and level info are stored as JSON strings. The
     * dress ids are copied only when the user has a current dress, and country is not set here.
     */
    public static void setUerBean(RoomContentMessage message) {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean == null)
            return;
        message.birthday = userBean.getBirthday();
        message.sex = userBean.getSex();
        message.userId = userBean.getUserId();
        message.headPic = userBean.getHeadPicUrl();
        message.roomId = AudioRoomManager.getInstance().getRoomId();
        message.nickName = userBean.getNickName();
        message.surfing = userBean.getSurfing();
        message.level = AudioRoomManager.getInstance().getUserMemberLevel();
        message.levelInfoBean = GsonUtil.GsonString(UserManager.getInstance().getUserBean().getLevelInfoBean());
        List<MedalBean> medal = userBean.getMedal();
        message.setSoulGem(UserManager.getInstance().getSoulGemId());
        message.medal = GsonUtil.GsonString(medal);
        message.richesLevel = userBean.richesLevel;
        message.charmLevel = userBean.charmLevel;
        message.nobleType = UserManager.getInstance().getUserCurNobleLevel();
        DressUpBean dressInfo = userBean.getDressCurrent();
        if (dressInfo != null) {
            message.setColourNickId(dressInfo.getColourNickId());
            message.setBadgeId(dressInfo.getBadgeId());
            message.setHeadPendantId(dressInfo.getHeadPendantId());
            message.setDynamicHeadId(dressInfo.getDynamicHeadId());
        }
    }

    //这个不需要从UserManager拿的信息
    public static void setUerBean(RoomContentMessage message,RoomStateChangeMessage stateMessage) {
        // Copies the sender from another message; roomId still comes from AudioRoomManager.
        // richesLevel, charmLevel, soulGem and country are not copied and keep whatever values the
        // message already had.
        message.birthday = stateMessage.getBirthday();
        message.sex = stateMessage.getSex();
        message.userId = stateMessage.getUserId();
        message.headPic = stateMessage.getHeadPic();
        message.roomId = AudioRoomManager.getInstance().getRoomId();
        message.nickName = stateMessage.getNickName();
        message.surfing = stateMessage.surfing;
        message.nobleType = stateMessage.nobleType;
        message.setLevel(stateMessage.getLevel());
        message.setLevelInfoBean(stateMessage.getLevelInfoBean());
        // Round-trips the medals: the source's JSON is parsed by getMedalList and serialized
        // again, so a missing medal string becomes the serialized empty list.
        message.medal = GsonUtil.GsonString(stateMessage.getMedalList());
        DressUpBean dressInfo = stateMessage.getDressInfo();
        if (dressInfo != null) {
            message.setColourNickId(dressInfo.getColourNickId());
            message.setBadgeId(dressInfo.getBadgeId());
            message.setHeadPendantId(dressInfo.getHeadPendantId());
            message.setDynamicHeadId(dressInfo.getDynamicHeadId());
        }
    }
}
