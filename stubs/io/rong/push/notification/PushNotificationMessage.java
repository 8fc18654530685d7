// Stand-in for RongCloud push (io.rong.push.notification.PushNotificationMessage): a push as received.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

/**
 * Only pushContent has a setter, so every other field keeps its default: null strings, zero
 * receivedTime and the PRIVATE type. The SDK class has setters for them.
 */
public class PushNotificationMessage {
    private String pushId;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String pushFlag;
    private String objectName;
    private String senderId;
    private String targetId;
    private String extra;
    private long receivedTime;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

    public String getPushId() { return pushId; }
    public String getPushTitle() { return pushTitle; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public String getPushData() { return pushData; }
    public String getPushFlag() { return pushFlag; }
    public String getObjectName() { return objectName; }
    public String getSenderId() { return senderId; }
    public String getTargetId() { return targetId; }
    public String getExtra() { return extra; }
    public long getReceivedTime() { return receivedTime; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
}
