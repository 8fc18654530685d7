// Stand-in for RongCloud IM SDK (io.rong.imlib.RongIMClient). No IM server can be reached here:
// connect() answers success for a token (an empty one is refused as incorrect), and the local
// message store the SDK keeps is a small in-memory one (insert, history, conversations, drafts,
// blacklist), so the chat screens can run. The IM server's delivery is publish(): the app's server
// stand-in (standin.server, in the same process) calls it for each private message a user sends
// over its HTTP keys, addressed by the IM token it issued to the receiver, as the backend has
// RongCloud publish a message to a user; the client connected with that token gets it as the SDK
// delivers one (stored as an unread incoming message of the registered type, then handed to the
// OnReceiveMessageListener on the main thread). A receiver not connected here gets nothing.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationAccess;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ErrorCallback {
        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback extends ErrorCallback {
        public abstract void onSuccess();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener onReceiveMessageListener;
    private static ReadReceiptListener readReceiptListener;
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();

    private final List<Message> messages = new ArrayList<>();
    /**
     * Conversations are keyed by target id alone, so a private and a group conversation with the
     * same id share one entry; the SDK keeps them apart by type and target.
     */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Set<String> blacklist = new LinkedHashSet<>();
    private int nextMessageId = 1;
    /** The token this client is connected with; null while not connected. */
    private String connectedToken;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The app key is ignored and nothing is set up, so any key works here; the SDK initialises its
     * connection and local store from it.
     */
    public static void init(Context context, String appKey) {
    }

    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static void setStatisticDomain(String domain) {
    }

    /**
     * Any class is accepted without a check for MessageTag, while the SDK's registerMessageType
     * throws AnnotationNotFoundException for a class lacking it.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    /** Connects with the IM token the app's server issued; no token is refused as the IM server would. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return INSTANCE;
        }
        // All of this happens before connect returns, on the caller's thread; the SDK connects in
        // the background and reports later.
        INSTANCE.connectedToken = token;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            // The token is handed back where the SDK gives the connected user's id, so code
            // reading userId from this callback gets the token.
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public void disconnect() {
        connectedToken = null;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        }
    }

    public synchronized void logout() {
        disconnect();
        messages.clear();
        conversations.clear();
        blacklist.clear();
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(targetId);
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(targetId, c);
        }
        return c;
    }

    private Message store(Conversation.ConversationType type, String targetId, String senderId,
                          MessageContent content, long time) {
        Message m = new Message();
        m.setMessageId(nextMessageId++);
        m.setConversationType(type);
        m.setTargetId(targetId);
        m.setSenderUserId(senderId);
        m.setContent(content);
        m.setSentTime(time);
        m.setReceivedTime(time);
        messages.add(m);
        ConversationAccess.setLatest(conversation(type, targetId), m);
        return m;
    }

    /**
     * The IM server delivers a private message fromUserId sent to the holder of toToken: content
     * (the payload) decoded into the registered type whose MessageTag is objectName.
     */
    public static void publish(String toToken, String fromUserId, String objectName, String content) {
        new Handler(Looper.getMainLooper()).post(() -> INSTANCE.receive(toToken, fromUserId, objectName, content));
    }

    private synchronized void receive(String toToken, String fromUserId, String objectName, String content) {
        // Messages for a token not connected here are dropped, not kept; the IM server holds them
        // as offline messages until that user connects.
        if (!toToken.equals(connectedToken)) {
            return;
        }
        // A payload whose object name matches no registered type is dropped without notice; the
        // SDK delivers it as an UnknownMessage.
        for (Class<? extends MessageContent> type : messageTypes) {
            if (objectName.equals(type.getAnnotation(MessageTag.class).value())) {
                MessageContent decoded;
                try {
                    decoded = type.getConstructor(byte[].class).newInstance((Object) content.getBytes(StandardCharsets.UTF_8));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                insertIncomingMessage(Conversation.ConversationType.PRIVATE, fromUserId, fromUserId, new Message.ReceivedStatus(0),
                        decoded, System.currentTimeMillis(), null);
                if (onReceiveMessageListener != null) {
                    // the message just stored
                    onReceiveMessageListener.onReceived(messages.get(messages.size() - 1), 0);
                }
                return;
            }
        }
    }

    public synchronized void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                                   Message.ReceivedStatus receivedStatus, MessageContent content,
                                                   long sentTime, ResultCallback<Message> callback) {
        Message m = store(type, targetId, senderId, content, sentTime);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setReceivedStatus(receivedStatus);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        if (receivedStatus == null || !receivedStatus.isRead()) {
            ConversationAccess.addUnread(conversation(type, targetId), 1);
        }
        // Here callbacks run synchronously while the lock is held; the SDK calls its
        // ResultCallbacks later on the main thread, for this and the other queries.
        if (callback != null) {
            callback.onSuccess(m);
        }
    }

    public synchronized void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                                   Message.SentStatus sentStatus, MessageContent content,
                                                   long sentTime, ResultCallback<Message> callback) {
        Message m = store(type, targetId, null, content, sentTime);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(sentStatus);
        if (callback != null) {
            callback.onSuccess(m);
        }
    }

    /** Newest first, older than oldestMessageId (-1 or 0: from the newest). */
    public synchronized void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                                int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = messages.get(i);
            if (targetId.equals(m.getTargetId()) && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                result.add(m);
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public synchronized void getMessage(int messageId, ResultCallback<Message> callback) {
        if (callback != null) {
            callback.onSuccess(find(messageId));
        }
    }

    private Message find(int messageId) {
        for (Message m : messages) {
            if (m.getMessageId() == messageId) {
                return m;
            }
        }
        return null;
    }

    public synchronized void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (targetId.equals(messages.get(i).getTargetId())) {
                messages.remove(i);
            }
        }
        Conversation c = conversations.get(targetId);
        if (c != null) {
            ConversationAccess.setLatest(c, null);
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        for (int id : messageIds) {
            Message m = find(id);
            if (m != null) {
                messages.remove(m);
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public synchronized void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        if (callback != null) {
            callback.onSuccess(conversations.get(targetId));
        }
    }

    /** Conversations with a message sent before timeStamp (0: all), newest first. */
    public synchronized void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                                       Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        // The conversation types passed in are not used to filter: every conversation with a
        // latest message qualifies.
        for (Conversation c : conversations.values()) {
            if (c.getLatestMessage() != null && (timeStamp <= 0 || c.getSentTime() < timeStamp)) {
                result.add(c);
            }
        }
        Collections.sort(result, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        if (callback != null) {
            callback.onSuccess(result.size() > count ? new ArrayList<>(result.subList(0, count)) : result);
        }
    }

    public synchronized void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(targetId) != null;
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public synchronized void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                                  ResultCallback<Boolean> callback) {
        ConversationAccess.setTop(conversation(type, targetId), isTop);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = conversations.get(targetId);
        if (c != null) {
            // Only the count is reset; the stored messages keep their ReceivedStatus, while the
            // SDK also marks them read.
            ConversationAccess.addUnread(c, -c.getUnreadMessageCount());
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public synchronized void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (Conversation c : conversations.values()) {
            total += c.getUnreadMessageCount();
        }
        if (callback != null) {
            callback.onSuccess(total);
        }
    }

    /**
     * Sends nothing, so no receipt reaches the other side, and the ReadReceiptListener set above
     * is never called.
     */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
    }

    public synchronized void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                                  ResultCallback<Boolean> callback) {
        ConversationAccess.setDraft(conversation(type, targetId), content);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public synchronized void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        Conversation c = conversations.get(targetId);
        if (callback != null) {
            callback.onSuccess(c == null ? null : c.getDraft());
        }
    }

    public synchronized void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        Message m = find(messageId);
        if (m != null) {
            m.setExtra(value);
        }
        if (callback != null) {
            callback.onSuccess(m != null);
        }
    }

    public synchronized void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        Message m = find(messageId);
        if (m != null) {
            m.setReceivedStatus(status);
        }
        if (callback != null) {
            callback.onSuccess(m != null);
        }
    }

    public synchronized void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        Message m = find(message.getMessageId());
        if (m != null) {
            m.setSentStatus(message.getSentStatus());
        }
        if (callback != null) {
            callback.onSuccess(m != null);
        }
    }

    /**
     * The blacklist lives only in this client and receive() does not consult it, so a listed
     * user's messages still arrive; with RongCloud the server rejects them.
     */
    public synchronized void addToBlacklist(String userId, OperationCallback callback) {
        blacklist.add(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void removeFromBlacklist(String userId, OperationCallback callback) {
        blacklist.remove(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void getBlacklist(GetBlacklistCallback callback) {
        if (callback != null) {
            callback.onSuccess(blacklist.toArray(new String[0]));
        }
    }

    public synchronized void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        if (callback != null) {
            callback.onSuccess(blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
        }
    }
}
