/*
 * Builds and holds one-to-one chat messages: an envelope with sender id, receiver id, send time
 * and a type string, plus an InfoBean payload. Each ChatTextMessage factory takes the sending
 * UserBean and stamps System.currentTimeMillis() as the send time. It copies the sender's head
 * picture, nickname and user id into the payload and fills only the fields its message kind uses,
 * leaving the rest at Java defaults. The two dress builders instead return a PrivateDressMessage
 * with only its payload set and the wearer taken from UserManager. The class keeps no shared
 * state; every call returns a new object.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

/**
 * 文本消息
 *
 */
public class ChatTextMessage {

    private long fromUserId;
    private InfoBean info;
    /**
     * Send time in epoch milliseconds; every ChatTextMessage factory sets it from
     * System.currentTimeMillis().
     */
    private long time;
    private long toUserId;
    /**
     * Message kind; factories either set a literal such as "FriendApplyCp", "PrivatePicture",
     * "PrivateVoice" or "PrivateText", or store the caller's value unchanged.
     */
    private String type;

    /**
     * Builds a "FriendApplyCp" message with the text and, when gift is not null, that gift's id
     * and image; with a null gift, goodId stays 0 and image stays null. user must be non-null, or
     * the first read of it throws NullPointerException.
     */
    public static ChatTextMessage getApplyCpMessage(String message, GiftItemBean gift, UserBean user, int toUserId) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        // The int receiver id is widened to long here and written again into the payload, so
        // envelope and payload carry the same receiver.
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType("FriendApplyCp");
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        if (gift != null) {
            infoBean.goodId = gift.getId();
            infoBean.image = gift.getImage();
        }

        infoBean.message = message;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        infoBean.applyCpState = 0;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * The caller's messageId goes into message_id, not the public messageId field. The good id is
     * written to goodsId, so goodId stays 0. The message type is whatever the caller passes.
     */
    public static ChatTextMessage getAskCarMessage(String messageId, long goodId, long dressId, int price, UserBean user, int toUserId, String type) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType(type);
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        infoBean.message_id = messageId;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        infoBean.goodsId = goodId;
        infoBean.dressId = dressId;
        infoBean.price = price;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * Plain text message of the caller's type; only text and sender profile are filled, and every
     * media, price and goods field stays at its default.
     */
    public static ChatTextMessage getChatTextMessage(String message, UserBean user, int toUserId, String type) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType(type);
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        infoBean.message = message;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * 单聊关于佩戴的消息
     */
    public static PrivateDressMessage getDressUpMessage(String messageId, long goodId, String goodsType) {
        // Only the payload is filled: the returned message keeps fromUserId, toUserId and time at
        // 0 and type null. The wearer is always the logged-in user from UserManager, not a
        // UserBean argument.
        PrivateDressMessage messageBean = new PrivateDressMessage();
        PrivateDressMessage.InfoBean infoBean = new PrivateDressMessage.InfoBean();
        infoBean.setMessage_id(messageId);
        infoBean.setGoodId(goodId);
        infoBean.setGoodsType(goodsType);
        infoBean.setUserId(UserManager.getInstance().getUserId());
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * Gift message typed "PrivatePicture". Unlike getApplyCpMessage, it reads gift without a null
     * check, so gift must be non-null. number is copied as given, e.g. 5 stays 5.
     */
    public static ChatTextMessage getGiftMessage(String message, GiftItemBean gift, UserBean user, int number, int toUserId) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType("PrivatePicture");
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        infoBean.goodId = gift.getId();
        infoBean.image = gift.getImage();
        infoBean.message = message;
        infoBean.number = number;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * Also typed "PrivatePicture": the local path goes into filePath while image stays null, so
     * gift and image messages of this type differ in which of image and filePath is set.
     */
    public static ChatTextMessage getIMageMessage(String message, String imagePath, UserBean user, int toUserId) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType("PrivatePicture");
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        infoBean.filePath = imagePath;
        infoBean.message = message;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * Builds a "PrivateText" message addressed to the logged-in user, with sender id -8 in both
     * envelope and payload. No head picture or nickname is set, so both stay null.
     */
    public static ChatTextMessage getReceiveChatTextMessage(String message) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(-8);
        messageBean.setToUserId(UserManager.getInstance().getUserId());
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType("PrivateText");
        InfoBean infoBean = new InfoBean();
        infoBean.message = message;
        infoBean.userId = -8;
        infoBean.toUserId = UserManager.getInstance().getUserId();
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * The thumbnail argument is stored in message, not in the thumbnail field, which stays null;
     * type comes from the caller.
     */
    public static ChatTextMessage getSearchGif(String thumbnail, UserBean user, int toUserId, String type) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType(type);
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        infoBean.message = thumbnail;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * Same as getDressUpMessage without a message id, so message_id stays null and the envelope
     * again stays at its defaults.
     */
    public static PrivateDressMessage getSelfDressUpMessage(long goodId, String goodsType) {
        PrivateDressMessage messageBean = new PrivateDressMessage();
        PrivateDressMessage.InfoBean infoBean = new PrivateDressMessage.InfoBean();
        infoBean.setGoodId(goodId);
        infoBean.setGoodsType(goodsType);
        infoBean.setUserId(UserManager.getInstance().getUserId());
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    /**
     * Voice message typed "PrivateVoice": url goes into message and filePath into filePath. The
     * int time argument goes into info.time, separate from the envelope time, which is the current
     * clock in milliseconds.
     */
    public static ChatTextMessage getVoiceTextMessage(String url, String filePath, int time, UserBean user, int toUserId) {
        ChatTextMessage messageBean = new ChatTextMessage();
        messageBean.setFromUserId(user.getUserId());
        messageBean.setToUserId(toUserId);
        messageBean.setTime(System.currentTimeMillis());
        messageBean.setType("PrivateVoice");
        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(user.headPicUrl);
        infoBean.filePath = filePath;
        infoBean.time = time;
        infoBean.message = url;
        infoBean.nickName = user.nickName;
        infoBean.userId = user.userId;
        infoBean.toUserId = toUserId;
        messageBean.setInfo(infoBean);
        return messageBean;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // info is printed through InfoBean.toString, so only the fields listed there appear in the
        // output.
        return "ChatTextMessage{" +
                "fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", info=" + info +
                ", type='" + type + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Payload shared by all ChatTextMessage kinds, each factory filling its own subset. Fields
     * without accessors are public and written directly by the factories; the others go through
     * getters and setters.
     */
    public static class InfoBean {
        public String thumbnail;
        public String image;
        public long dressId;
        public Map<String, String> name;
        public String filePath;
        public String messageId;
        public long goodId;
        public int price;
        public long goodsId;
        public int time;
        public int number;
        public int nobleType;
        public String url;
        public int RechargeRewardGold;
        /**
         * A new apply message starts at 0; other values arrive only through setApplyCpState or
         * direct writes.
         */
        public int applyCpState = 0;
        private int intimacy;
        private int level;
        private String message;
        private String nickName;
        private int sex;
        private long toUserId;
        private long userId;

        private String headPic;
        /**
         * Written by getAskCarMessage; a separate field from the public messageId.
         */
        private String message_id;

        public int getApplyCpState() {
            return applyCpState;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public int getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Returns the public time field that voice messages fill, not the envelope's send time.
         */
        public int getTime() {
            return time;
        }

        public long getToUserId() {
            return toUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setApplyCpState(int applyCpState) {
            this.applyCpState = applyCpState;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * Takes an int that is widened into the long field, so ids beyond the int range cannot be
         * set through here; setUserId works the same way.
         */
        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Only private fields are printed; public payload fields such as image, goodId, price
            // and filePath are left out.
            return "InfoBean{" +
                    "intimacy=" + intimacy +
                    ", level=" + level +
                    ", nickName='" + nickName + '\'' +
                    ", sex=" + sex +
                    ", message_id=" + message_id +
                    ", message='" + message + '\'' +
                    ", userId=" + userId +
                    ", toUserId=" + toUserId +
                    ", headPic='" + headPic + '\'' +
                    '}';
        }
    }
}
