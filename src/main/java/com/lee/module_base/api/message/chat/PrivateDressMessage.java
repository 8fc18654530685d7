/*
 * Holds a message about an item a user wears: envelope ids, send time and type, plus a payload
 * naming the good, its type, image, localized name, count and wearer.
 * ChatTextMessage.getDressUpMessage and getSelfDressUpMessage build it, filling only goodId,
 * goodsType and userId, plus message_id in the first. The envelope stays at 0 and null unless set
 * later through its setters.
 */
package com.lee.module_base.api.message.chat;

import java.util.Map;

/**
 * 佩戴物品
 *
 */
public class PrivateDressMessage {

    private int fromUserId;
    private InfoBean info;
    private long time;
    private int toUserId;
    private String type;

    public int getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Payload with mixed id widths: goodId and userId are long while toUserId is int, so values
     * passed to setToUserId must fit in an int.
     */
    public static class InfoBean {

        private int colorType;
        private long goodId;
        private String goodsType;
        private String headPic;
        private String image;
        private String message_id;
        /**
         * Item name keyed by language, in the same shape as the goods name map in
         * GrantMedalMessage.
         */
        private Map<String, String> name;
        private String nickName;
        private int number;
        private int sex;
        private int toUserId;
        /**
         * Both ChatTextMessage builders set this from UserManager's current user id.
         */
        private long userId;


        public int getColorType() {
            return colorType;
        }

        public long getGoodId() {
            return goodId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getImage() {
            return image;
        }

        public String getMessage_id() {
            return message_id;
        }

        public Map<String, String> getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNumber() {
            return number;
        }

        public int getSex() {
            return sex;
        }

        public int getToUserId() {
            return toUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

        public void setGoodId(long goodId) {
            this.goodId = goodId;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public void setName(Map<String, String> name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
