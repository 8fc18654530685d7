// Stand-in for RongCloud IM SDK (io.rong.imlib.model.Conversation): one chat as the local
// in-memory store of the IM stand-in sees it.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only PRIVATE exists in this stub, while the SDK enum also has group, chat room and system
     * types, among others.
     */
    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    String draft;
    boolean top;
    Message latest;
    int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getDraft() {
        return draft;
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public long getReceivedTime() {
        return latest == null ? 0 : latest.getReceivedTime();
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public Message.SentStatus getSentStatus() {
        return latest == null ? null : latest.getSentStatus();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }
}
