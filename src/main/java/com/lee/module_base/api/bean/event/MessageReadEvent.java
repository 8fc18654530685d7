package com.lee.module_base.api.bean.event;

/**
 * Posted when the other side of a private chat has read the messages up to the given send time.
 */
public class MessageReadEvent {
    public String targetId;
    public long lastMessageSendTime;

    public MessageReadEvent(String targetId, long lastMessageSendTime) {
        this.targetId = targetId;
        this.lastMessageSendTime = lastMessageSendTime;
    }
}
