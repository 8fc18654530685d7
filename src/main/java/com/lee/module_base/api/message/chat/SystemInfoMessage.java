/*
 * Holds a system notice: envelope ids, send time and type, plus a payload of text, a link and an
 * image link. Both levels print their fields through toString. The payload has no accessors; its
 * three public fields are read and written directly.
 */
package com.lee.module_base.api.message.chat;

public class SystemInfoMessage {

    private long fromUserId;
    private InfoBean info;
    private long time;
    private long toUserId;
    private String type;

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
        return "ChatTextMessage{" +
                "fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", info=" + info +
                ", type='" + type + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Any of the three fields may be left null; toString then prints the word null for it.
     */
    public static class InfoBean {

        public String message;
        public String systemUrl;
        public String systemImageUrl;

        @Override
        public String toString() {
            return "InfoBean{" +
                    "message='" + message + '\'' +
                    ", systemUrl='" + systemUrl + '\'' +
                    ", systemImageUrl='" + systemImageUrl + '\'' +
                    '}';
        }
    }
}
