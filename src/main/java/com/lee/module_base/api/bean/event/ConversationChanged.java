package com.lee.module_base.api.bean.event;

/**
 * Posted when the conversation with the given target id changed (a message was added or removed).
 */
public class ConversationChanged {
    public String id;

    public ConversationChanged(String id) {
        this.id = id;
    }
}
