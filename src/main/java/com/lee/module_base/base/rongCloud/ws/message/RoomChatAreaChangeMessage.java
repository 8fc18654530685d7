/*
 * Announces a new chat-area state for the room.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 聊天区域状态改变
 */
public class RoomChatAreaChangeMessage extends RoomContentMessage {

    private int chatArea;    //区域状态:1是禁言 2是解禁

    /**
     * Stores the given state, then fills the sender fields from the current user via setUerBean.
     */
    public static RoomChatAreaChangeMessage getMessage(int chatArea) {
        RoomChatAreaChangeMessage message = new RoomChatAreaChangeMessage();
        message.chatArea = chatArea;
        setUerBean(message);
        return message;
    }

    public int getChatArea() {
        return chatArea;
    }

    public void setChatArea(int chatArea) {
        this.chatArea = chatArea;
    }
}
