package com.lee.module_base.base.manager;

import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat of the current room kept while the room screen comes and goes: the messages received
 * here, the server's chat history, and whether that history was asked for.
 */
public class RoomMessageManager {

    private static final RoomMessageManager INSTANCE = new RoomMessageManager();

    private final List<RoomContentMessage> messageHistory = Collections.synchronizedList(new ArrayList<>());
    private final List<RoomChatMessage> historyMessages = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean loaded;

    private RoomMessageManager() {
    }

    public static RoomMessageManager getInstance() {
        return INSTANCE;
    }

    public void addMessage(RoomContentMessage message) {
        if (message != null) {
            messageHistory.add(message);
        }
    }

    /** The messages received in this room, oldest first (a copy). */
    public List<RoomContentMessage> getMessageHistory() {
        synchronized (messageHistory) {
            return new ArrayList<>(messageHistory);
        }
    }

    public void addHistoryMessages(List<RoomChatMessage> messages) {
        if (messages != null) {
            historyMessages.addAll(messages);
        }
    }

    /** The server's chat history of this room (a copy). */
    public List<RoomChatMessage> getHistoryMessages() {
        synchronized (historyMessages) {
            return new ArrayList<>(historyMessages);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Forgets the room's messages (on leaving it). */
    public void clear() {
        messageHistory.clear();
        historyMessages.clear();
    }
}
