/*
 * Carries a url, a thumbnail, a time, a message id, a level and an intimacy as plain mutable
 * fields, with no equality or validation.
 */
package com.lee.module_base.api.bean.friend;

public class SendTextMessageBean {

    private String url;
    private String thumbnail;
    private long time;
    private long messageId;
    private int level;
    private int intimacy;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * messageId and time are long, while level and intimacy are int. Nothing here checks their
     * ranges or signs.
     */
    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }
}
