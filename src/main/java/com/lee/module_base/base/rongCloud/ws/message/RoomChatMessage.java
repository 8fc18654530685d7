/*
 * Carries one room chat entry: text, a message type string, an optional thumbnail for image
 * messages and an isAll flag. The two getMessage factories stamp the current user as sender, while
 * getHostWel builds a welcome whose sender comes from a room info bean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.utils.GsonUtil;

/**
 * 聊天
 */
public class RoomChatMessage extends RoomContentMessage {

    public String messageType;
    private String message;
    private boolean isAll;//群聊是否需要所有人
    private String thumbnail;//图片类型时为这个

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public static RoomChatMessage getMessage(String content, String messageType) {
        RoomChatMessage message = new RoomChatMessage();
        message.messageType = messageType;
        message.message = content;
        setUerBean(message);
        return message;
    }

    /**
     * Same as the two-argument factory but also sets isAll; the other factory leaves it false.
     */
    public static RoomChatMessage getMessage(String content, String messageType, boolean isAll) {
        RoomChatMessage message = new RoomChatMessage();
        message.messageType = messageType;
        message.message = content;
        message.isAll = isAll;
        setUerBean(message);
        return message;
    }

    /**
     * Does not call setUerBean, so the sender is the user held in bean, not the current user. With
     * a null bean only type and content are set. With a bean that has no user, the levels are
     * filled but the identity is not. In every case roomId, medal, surfing and the dress ids stay
     * at their defaults.
     */
    public static RoomChatMessage getHostWel(String content, String messageType, RoomInfoBean bean) {
        RoomChatMessage message = new RoomChatMessage();
        message.messageType = messageType;
        message.message = content;
        if (bean != null) {
            if (bean.getUser() != null) {
                RoomInfoBean.UserBean user = bean.getUser();
                message.birthday  = user.getBirthday();
                message.headPic  = user.getHeadPicUrl();
                message.nickName  = user.getNickName();
                message.sex  = user.getSex();
                message.userId  = user.getUserId();
                message.country=user.getUserCountry();
                message.nobleType=user.getNobleType();
            }
            message.richesLevel = bean.getRichesLevel();
            message.charmLevel = bean.getCharmLevel();
            // levelInfoBean is stored as a JSON string, matching how setUerBean fills it.
            if(bean.getLevelInfoBean()!=null)
                message.setLevelInfoBean(GsonUtil.GsonString(bean.getLevelInfoBean()));
        }
        return message;
    }
}
