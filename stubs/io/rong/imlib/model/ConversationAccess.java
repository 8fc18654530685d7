// Part of the RongCloud IM stand-in: lets the in-memory store update a Conversation.
package io.rong.imlib.model;

public final class ConversationAccess {
    private ConversationAccess() {
    }

    public static void setLatest(Conversation c, Message m) {
        c.latest = m;
    }

    public static void addUnread(Conversation c, int n) {
        c.unreadMessageCount += n;
    }

    public static void setTop(Conversation c, boolean top) {
        c.top = top;
    }

    public static void setDraft(Conversation c, String draft) {
        c.draft = draft;
    }
}
