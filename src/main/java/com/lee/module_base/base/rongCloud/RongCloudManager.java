/*
 * Wraps the RongIMClient chat SDK in a process-wide singleton that handles setup, login
 * connection, local message storage and conversation housekeeping for private chats. init sets
 * push config, server info, custom message types and the connection, receive and read-receipt
 * listeners. connect then uses the token cached in SPUtils, or asks the presenter to fetch one;
 * the presenter answers through getTokenSuccess or getTokenFailed. Some failures queue a retry on
 * the handler that re-runs connect after 5000 ms if the user is still logged in. Most other
 * methods forward one SDK call and pass its result to a RongCloudCallback, doing nothing when that
 * callback is null.
 */
package com.lee.module_base.base.rongCloud;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.message.parse.ChatMessageParse;
import com.lee.module_base.api.message.parse.SystemMessageParse;
import com.lee.module_base.api.message.system.BaseSystemMessage;
import com.lee.module_base.api.report.ReportBean;
import com.lee.module_base.api.report.ReportUtils;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.bean.ImStateEvent;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.base.rongCloud.contract.RongCloudTokenContract;
import com.lee.module_base.base.rongCloud.presenter.RongCloudTokenPresenter;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the token contract's View so the presenter built in the constructor reports token
 * fetch results back to this instance.
 */
public class RongCloudManager implements RongCloudTokenContract.View {

    /**
     * Tag used for every LogUtils.iTag call in this class.
     */
    public final static String TAG = "RongYun";
    /**
     * The only message code the handler acts on; it is used both to queue and to drop pending
     * token retries.
     */
    private static final int HANDLE_WHAT_RE_GET_TOKEN = 101;
    //5000毫秒后重新获取Token
    private static final int RE_GET_RONG_CLOUD_TOKEN_TIME = 5000;
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static RongCloudManager rongManager;
    /**
     * Built with this instance as its view, so getRongYunToken ends in getTokenSuccess or
     * getTokenFailed below.
     */
    private RongCloudTokenContract.Presenter rongCloudTokenPresenter;

    //收到Token失败后重新获取Token
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs when a retry queued by getTokenSuccess's error path or by getTokenFailed comes due.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == HANDLE_WHAT_RE_GET_TOKEN) {
                // A retry that comes due after the user has logged out is dropped, so no
                // connection is attempted without a login.
                if (!UserManager.getInstance().isLogin()) {
                    return;
                }
                // Drops any other queued retries, so several failures collapse into one attempt.
                // For example, two failures a second apart queue two retries; when the first fires
                // it removes the second and connects once.
                removeMessages(HANDLE_WHAT_RE_GET_TOKEN);
                // Goes through connect, so a token cleared by the token-incorrect path is fetched
                // again while a kept token is reused.
                connect();
            }
        }
    };

    /**
     * Private so instances come only from getInstance; the presenter exists before any method can
     * call it.
     */
    private RongCloudManager() {
        rongCloudTokenPresenter = new RongCloudTokenPresenter(this);
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static RongCloudManager getInstance() {
        if (rongManager == null) {
            synchronized (RongCloudManager.class) {
                if (rongManager == null) {
                    rongManager = new RongCloudManager();
                }
            }
        }
        return rongManager;
    }

    /**
     * 添加到黑名单
     *
     * @param targetId 对方的ID
     * @param callback result的回调
     */
    public void addToBlacklist(String targetId, final RongCloudCallback callback) {
        // OperationCallback carries no payload, so success is passed on as an empty string.
        RongIMClient.getInstance().addToBlacklist(targetId
                , new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // A null callback makes the call fire-and-forget; the SDK operation still
                        // runs.
                        if (callback == null) return;
                        callback.onSuccess("");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * 连接融云
     */
    public void connect() {
        // Reads the same "rongCloudToken" key that setRongCloudToken writes.
        String token = getRongCloudToken();
        // With no cached token (null or empty) the presenter fetches one, and the connection
        // continues later in getTokenSuccess or stops in getTokenFailed.
        if (TextUtils.isEmpty(token)) {
            rongCloudTokenPresenter.getRongYunToken();
        } else {
            // A cached token takes the same path as a freshly fetched one, so it is stored again
            // and WsManager is initialised again before connecting.
            getTokenSuccess(token);
        }
    }

    /**
     * 删除某个会话内所有消息
     *
     * @param conversationId 会话Id
     * @param callback       result的回调
     */
    public void deleteAllMessage(String conversationId, final RongCloudCallback<Boolean> callback) {
        // Clears every stored message of the private conversation with conversationId.
        // removeConversation also calls this with a null callback.
        RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, conversationId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 删除本地的一条消息记录
     *
     * @param messageId 融云的messageId
     * @param callback  result的回调
     */
    public void deleteMessage(int messageId, RongCloudCallback<Boolean> callback) {
        // Wraps the single id in a one-element array so the multi-delete path is reused.
        int[] messageIds = {messageId};
        deleteMoreMessage(messageIds, callback);
    }

    /**
     * 删除本地的多条消息记录
     *
     * @param messageIds 融云的messageId
     * @param callback   result的回调
     */
    public void deleteMoreMessage(int[] messageIds, final RongCloudCallback<Boolean> callback) {
        // Deletes the listed local messages by SDK message id in one call and reports a single
        // Boolean for the whole batch.
        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Unlike logout, this leaves the cached token and the WS token in place, so a later
        // connect reuses the cached token.
        RongIMClient.getInstance().disconnect();
    }

    /**
     * 获取某时间点之后的N条会话
     * onSuccess ：返回会话列表
     * onError ：错误码
     *
     * @param lastSendTime 最新的消息的创建时间
     * @param count        获取会话的数量
     * @param callback     result的回调
     */
    public void getAllConversation(long lastSendTime, int count, final RongCloudCallback<List<Conversation>> callback) {
        // Only private conversations are paged. lastSendTime and count are passed through
        // unchanged, after the callback argument.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (callback == null) return;
                callback.onSuccess(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        }, lastSendTime, count, Conversation.ConversationType.PRIVATE);
    }

    /**
     * 获取黑名单列表
     *
     * @param callback result的回调
     */
    public void getBlacklist(final RongCloudCallback<String[]> callback) {
        // Returns the blocked user ids as a String array exactly as the SDK delivers them.
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(final String[] strings) {
                if (callback == null) return;
                callback.onSuccess(strings);
            }

            @Override
            public void onError(final RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    /**
     * 获取与指定用户的黑名单状态
     *
     * @param userId   对方的ID
     * @param callback result的回调
     */
    public void getBlacklistStatus(String userId, final RongCloudCallback<RongIMClient.BlacklistStatus> callback) {
        // Passes the SDK's BlacklistStatus for userId straight to the caller.
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(final RongIMClient.BlacklistStatus blacklistStatus) {
                if (callback == null) return;
                callback.onSuccess(blacklistStatus);
            }

            @Override
            public void onError(final RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    /**
     * 获取和某人的会话
     *
     * @param userId   对方的ID
     * @param callback result的回调
     */
    public void getConversation(String userId, final RongCloudCallback<Conversation> callback) {
        // Looks up the private conversation whose target id is userId.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userId
                , new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        if (callback == null) return;
                        callback.onSuccess(conversation);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * 获取该用户和对方之间的历史信息
     * onSuccess ：返回需要的历史消息记录
     * onError ：错误码
     *
     * @param userId    对方的ID
     * @param messageId 最后一条消息的messageId
     * @param count     获取消息的数量
     * @param callback  result的回调
     */
    public void getHistoryMessages(String userId, int messageId, int count, final RongCloudCallback<List<Message>> callback) {
        // Uses messageId as the paging anchor and count as the page size within the private
        // conversation with userId.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, messageId, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (callback == null) return;
                callback.onSuccess(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    /**
     * 根据messageId获取本地的message信息
     *
     * @param messageId 融云的messageId
     * @param callback  result的回调
     */
    public void getMessageByMessageId(int messageId, final RongCloudCallback<Message> callback) {
        // Reads one message from the local store by its SDK message id.
        RongIMClient.getInstance().getMessage(messageId, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (callback == null) return;
                callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * 获取融云token
     */
    public String getRongCloudToken() {
        // Lets callers and connect check for a stored token without going through the presenter.
        return SPUtils.getInstance().getString("rongCloudToken");
    }

    /**
     * 获取文本消息草稿
     *
     * @param userId   对方的ID
     * @param callback result的回调
     */
    public void getTextMessageDraft(String userId, final RongCloudCallback<String> callback) {
        // Draft text is kept per private conversation and keyed by userId.
        RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE, userId
                , new RongIMClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (callback == null) return;
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Reached from the presenter after a fetch and from connect with a cached token. Storing the
     * token first means a later connect can skip the fetch.
     */
    @Override
    public void getTokenSuccess(String token) {
        //Token获取成功后，连接融云
        setRongCloudToken(token);
        //初始化ws
        WsManager.getInstance().init();
        LogUtils.iTag(TAG, "开始连接融云");
        // Connection outcomes arrive asynchronously in the callbacks below, after this method has
        // returned.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                // On an incorrect token the cached one is cleared, so the retry's connect has to
                // ask the presenter for a new token instead of reusing the bad one.
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    //可以从自己的Server端获取Token
                    setRongCloudToken("");
                    LogUtils.iTag(TAG, "连接融云失败：" + "Token失效,5000毫秒后重新获取Token");
                    // Queues a single connect attempt 5000 ms from now on the handler.
                    handler.sendEmptyMessageDelayed(HANDLE_WHAT_RE_GET_TOKEN, RE_GET_RONG_CLOUD_TOKEN_TIME);
                } else if (e.getValue() == 30001 || e.getValue() == 30002 || e.getValue() == 30010
                        || e.getValue() == 31006 || e.getValue() == 32061) {
                    // For these listed codes the cached token is kept, so the retry reconnects
                    // with the same token. Any other error code is left alone and gets no retry.
                    LogUtils.iTag(TAG, "连接融云失败：" + e.getValue());
                    // Each of these failures is reported with an empty description and the SDK's
                    // error code.
                    ReportUtils.report(ReportBean.getRONG("", e.getValue()));
                    handler.sendEmptyMessageDelayed(HANDLE_WHAT_RE_GET_TOKEN, RE_GET_RONG_CLOUD_TOKEN_TIME);
                }
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.iTag(TAG, "连接融云成功");
                // Tells EventBus subscribers that the IM connection is up, using state value 1.
                EventBus.getDefault().post(new ImStateEvent(1));
                // Runs on every successful connect, not only the first one.
                UserManager.getInstance().sendRewardMessage();
                //第一次登录要在聊天内容第一条插入客服发的注册成功信息
                if (SPUtils.getInstance().getBoolean("IS_REGISTER")) {
                    // Inserts the welcome text as an incoming message. The IS_REGISTER flag is
                    // cleared only when that insert succeeds, so a failed insert is tried again on
                    // the next successful connect.
                    insertSystemMessage(AppUtils.getString(R.string.new_user_registe_tip), new RongCloudCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            //插入信息成功，更改注册状态
                            SPUtils.getInstance().put("IS_REGISTER", false);
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode e) {
                            //失败不更改状态
                        }
                    });
                }
            }

            // Database-open status is ignored.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

        });
    }

    /**
     * 获取未读消息总数
     *
     * @param callback result的回调
     */
    public void getTotalUnreadCount(final RongCloudCallback<Integer> callback) {
        // The SDK count is first clamped, then the friend-apply count is added. For example, 3
        // unread messages with 2 unread applies gives 5, and a null or -1 count with 2 applies
        // gives 2.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (callback == null) return;
                if (integer == null || integer < 0)
                    integer = 0;
                int friendApplyNum = FriendApplyManager.getInstance().getUnreadApplyNum();
                integer = integer + friendApplyNum;
                callback.onSuccess(integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback == null) return;
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * Order matters here: the statistic domain and server info are set before RongIMClient.init,
     * and init comes before the listeners and message types are registered.
     */
    public void init(Application app, String appKey, String naviServer, String statisticDomain) {
        // A failure while setting the push config is caught and logged, so SDK setup still
        // continues.
        try {
            PushConfig config = new PushConfig.Builder().build();
            RongPushClient.setPushConfig(config);
        } catch (Exception e) {
            LogUtils.i(" 融云push  设置失败");
        }
        // naviServer is set with a null second argument, so only the navigation server is set
        // here.
        RongIMClient.setStatisticDomain(statisticDomain);
        RongIMClient.setServerInfo(naviServer, null);
        RongIMClient.init(app, appKey);
        // The status listener only logs and reports; it never reconnects. Statuses without a case
        // do nothing at all.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

            @Override
            public void onChanged(final ConnectionStatus status) {

                switch (status) {
                    case CONNECTED:
                        LogUtils.iTag(TAG, "融云连接成功");
                        break;
                    case CONNECTING:
                        LogUtils.iTag(TAG, "融云连接中");
                        break;
                    case NETWORK_UNAVAILABLE:
                        LogUtils.iTag(TAG, "融云连接网络不可用");
                        break;
                    case UNCONNECTED:
                        // Only a disconnect is reported, using the description "Disconnected" and
                        // code 2.
                        ReportUtils.report(ReportBean.getRONG("Disconnected", 2));
                        LogUtils.iTag(TAG, "融云连接断开");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        LogUtils.iTag(TAG, "融云单点登录触发");
                        break;
                }
            }
        });
        // Registering both content classes lets incoming messages decode into these types, which
        // the receive listener then tells apart with instanceof.
        RongIMClient.registerMessageType(BaseChatMessage.class);
        RongIMClient.registerMessageType(BaseSystemMessage.class);
        // Each received message is routed by its content class to a new parser instance. Content
        // of any other class is only logged.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                LogUtils.iTag(TAG, message.toString());
                if (message.getContent() instanceof BaseChatMessage) {
                    ChatMessageParse chatMessageParse = new ChatMessageParse();
                    chatMessageParse.parse(message);
                } else if (message.getContent() instanceof BaseSystemMessage) {
                    SystemMessageParse systemMessageParse = new SystemMessageParse();
                    systemMessageParse.parse(message);
                }
                // Returns false for every message, whatever its type.
                return false;
            }
        });
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {

            /**
             * 消息已读的回调
             * @param message 已读回执消息的实体
             */
            @Override
            public void onReadReceiptReceived(Message message) {
                // Each read receipt becomes a MessageReadEvent carrying the sender's target id.
                LogUtils.iTag(TAG, "单聊消息回执：" + message.toString());
                String id = message.getTargetId();
                // The content is cast to ReadReceiptMessage to get the send time of the last
                // message the other side has read.
                long lastMessageSendTime = ((ReadReceiptMessage) message.getContent()).getLastMessageSendTime();
                // Subscribers learn which conversation was read and up to which send time.
                EventBus.getDefault().post(new MessageReadEvent(id, lastMessageSendTime));
            }

            /**
             * 发送消息实体的回调
             * @param conversationType ConversationType
             * @param s 发送消息实体的targetId
             * @param s1 发送消息实体的messageUId
             */
            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String s, String s1) {

            }

            /**
             * 消息回执的回调
             * @param conversationType ConversationType
             * @param s  消息回执的targetId
             * @param s1 消息回执messageUId
             * @param hashMap 消息回执的接收用户列表
             */
            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String s, String s1, HashMap<String, Long> hashMap) {

            }
        });
    }

    /**
     * Stores the incoming message with the current clock as its time.
     */
    public void insertReceiveMessage(String userId, MessageContent messageContent
            , final RongCloudCallback<Message> callback) {
        insertReceiveMessage(userId, messageContent, System.currentTimeMillis(), callback);

    }

    /**
     * Stores the outgoing message with the current clock as its time.
     */
    public void insertSendMessage(String userId, Message.SentStatus sentStatus, MessageContent
            messageContent, final RongCloudCallback<Message> callback) {
        insertSendMessage(userId, sentStatus, messageContent, System.currentTimeMillis(), callback);
    }

    /**
     * 插入本地消息
     *
     * @param data     聊天记录
     * @param time     时间戳
     * @param callback result的回调
     */
    public void insertSystemInfoMessage(String data, long time, final RongCloudCallback<Message> callback) {
        // Stores the raw data string, unconverted, as a "SystemInfoMessage" chat message in the
        // local store.
        BaseChatMessage chatMessage = new BaseChatMessage();
        chatMessage.time = System.currentTimeMillis();
        chatMessage.messageType = "SystemInfoMessage";
        chatMessage.data = data;
        // Received status built from flag value 0; insertSystemMessage and insertReceiveMessage
        // use the same value.
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
        // Inserted as an incoming private message whose target id and sender id are both "-8", so
        // every such notice lands in the same conversation.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "-8", "-8", receivedStatus, chatMessage, time, new RongIMClient.ResultCallback<Message>() {
            // ConversationChanged("-8") is posted before the callback check, so the conversation
            // list refreshes even when the caller passes no callback.
            @Override
            public void onSuccess(final Message message) {
                //更新会话
                EventBus.getDefault().post(new ConversationChanged("-8"));
                if (callback == null) return;
                callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    /**
     * Uses the current clock as the message time.
     */
    public void insertSystemMessage(String message, final RongCloudCallback<Message> callback) {
        insertSystemMessage(message, System.currentTimeMillis(), callback);

    }

    /**
     * 插入本地消息
     *
     * @param message  聊天记录
     * @param time     时间戳
     * @param callback result的回调
     */
    public void insertSystemMessage(String message, long time, final RongCloudCallback<Message> callback) {
        // Differs from insertSystemInfoMessage only in type "PrivateText" and in its data: the
        // plain text is wrapped as a received chat text message and then serialized to JSON.
        BaseChatMessage chatMessage = new BaseChatMessage();
        chatMessage.time = System.currentTimeMillis();
        chatMessage.messageType = "PrivateText";
        chatMessage.data = GsonUtil.GsonString(ChatTextMessage.getReceiveChatTextMessage(message));
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
        // Goes into the same "-8" conversation as insertSystemInfoMessage; connect uses this path
        // for the registration welcome text.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "-8", "-8", receivedStatus, chatMessage, time, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(final Message message) {
                //更新会话
                EventBus.getDefault().post(new ConversationChanged("-8"));
                if (callback == null) return;
                callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    /**
     * 加入聊天室
     *
     * @param chatRoomId 聊天室ID
     * @param callback   result的回调
     */
    public void joinChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        // Chat rooms go through WsManager rather than RongIMClient, although the callback type is
        // the SDK's OperationCallback.
        WsManager.getInstance().joinRoom(chatRoomId, callback);
    }

    /**
     * 离开聊天室
     *
     * @param chatRoomId 聊天室ID
     * @param callback   result的回调
     */
    public void leaveChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        // Handled by WsManager, the same as joining.
        WsManager.getInstance().leaveChatRoom(chatRoomId, callback);
    }

    /**
     * Clears both cached tokens before logging out of the SDK and WsManager, so the next connect
     * has to fetch a new token from the presenter.
     */
    public void logout() {
        //不管token有没有被清除，下次都重新读一下token
        setRongCloudToken("");
        //清除保存的ws token
        UserManager.getInstance().saveWSToken("");
        // The SDK logout comes after the tokens are cleared; WsManager logs out last.
        RongIMClient.getInstance().logout();

        WsManager.getInstance().logout();
    }

    /**
     * 重连
     */
    public void reConnect() {
        //重新获取token
        rongCloudTokenPresenter.getRongYunToken();
    }

    /**
     * 删除会话
     *
     * @param userId   对方的Id
     * @param callback result的回调
     */
    public void removeConversation(String userId, final RongCloudCallback<Boolean> callback) {
        // The caller's callback reports only the conversation removal. The message deletion below
        // starts right away without waiting for it, and its result is not reported.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback == null) return;
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
        //删除跟这个人所有聊天记录
        deleteAllMessage(userId, null);
    }

    /**
     * 从黑名单中删除指定用户
     *
     * @param targetId 对方的ID
     * @param callback result的回调
     */
    public void removeFromBlacklist(String targetId, final RongCloudCallback callback) {
        // Same pattern as addToBlacklist: success is passed on as an empty string.
        RongIMClient.getInstance().removeFromBlacklist(targetId
                , new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback == null) return;
                        callback.onSuccess("");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    public void withdrawMessage(int messageId, boolean deleteAll, RongCloudCallback<Boolean> callback) {
    }

    public void insertNewFriendTip(int type, long time) {

    }

    /**
     * 保存文本消息草稿
     *
     * @param userId   对方的ID
     * @param content  草稿内容
     * @param callback result的回调
     */
    public void saveTextMessageDraft(String userId, String content
            , final RongCloudCallback<Boolean> callback) {
        // Saves content as the draft for the private conversation with userId; getTextMessageDraft
        // reads it back.
        RongIMClient.getInstance().saveTextMessageDraft(Conversation.ConversationType.PRIVATE
                , userId, content, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (callback == null) return;
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Sends a receipt time 10000 later than the one given; for example, time 1,000,000 is sent as
     * 1,010,000.
     */
    public void sendReadReceiptMessage(String targetId, long time) {
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE
                , targetId, time + 10000);
    }

    /**
     * 将会话内的消息全部设为已读
     *
     * @param userId   对方的ID
     * @param callback result的回调
     */
    public void setAllRead(String userId, final RongCloudCallback<Boolean> callback) {
        // Clears the unread status for the private conversation with userId.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE
                , userId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (callback == null) return;
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * 设置会话的置顶状态
     *
     * @param conversationType 会话类型
     * @param userId           对方的ID
     * @param state            设置状态，true代表置顶
     * @param callback         result的回调
     */
    public void setConversationToTop(Conversation.ConversationType conversationType, String userId, boolean state, final RongCloudCallback<Boolean> callback) {
        // The only conversation method here where the caller picks the conversation type instead
        // of it being fixed to PRIVATE.
        RongIMClient.getInstance().setConversationToTop(conversationType, userId, state
                , new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (callback == null) return;
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * 设置某条消息的附加数据
     *
     * @param messageId 融云的messageId
     * @param value     需要存储的额外信息
     */
    public void setMessageExtra(int messageId, String value) {
        // Passes a null callback, so the outcome is not reported.
        setMessageExtra(messageId, value, null);
    }

    /**
     * 设置某条消息的附加数据
     *
     * @param messageId 融云的messageId
     * @param value     需要存储的额外信息
     * @param callback  result的回调
     */
    public void setMessageExtra(int messageId, String value, RongIMClient.ResultCallback<Boolean> callback) {
        // The SDK callback is handed over as is, not wrapped in a RongCloudCallback, so the null
        // guard used elsewhere is not applied.
        RongIMClient.getInstance().setMessageExtra(messageId, value, callback);
    }

    /**
     * 设置某条消息的接收状态
     *
     * @param messageId      融云的messageId
     * @param receivedStatus 消息待设置的接收状态
     * @param callback       result的回调
     */
    public void setMessageReceiveState(int messageId, Message.ReceivedStatus receivedStatus, final RongCloudCallback<Boolean> callback) {
        // Updates the stored received status of one message by its SDK id.
        RongIMClient.getInstance().setMessageReceivedStatus(messageId, receivedStatus
                , new RongIMClient.ResultCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (callback == null) return;
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback == null) return;
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * 设置某条消息的发送状态
     *
     * @param message    需要设置状态的消息实体
     * @param sentStatus 待设置的消息状态
     */
    public void setMessageSentState(Message message, Message.SentStatus sentStatus) {
        // The status is set on the given object first, because the SDK call persists the message
        // as passed. The null callback means the outcome is not reported.
        message.setSentStatus(sentStatus);
        RongIMClient.getInstance().setMessageSentStatus(message, null);
    }

    public void setRongCloudToken(String token) {
        // Writes the key read by getRongCloudToken; an empty string is how connect's
        // token-incorrect path and logout clear it.
        SPUtils.getInstance().put("rongCloudToken", token);
    }

    @Override
    public void getTokenFailed(int code) {
        LogUtils.iTag(TAG , "从自己的Server端获取Token失败，5000毫秒后重新获取");
        // A failed fetch queues a retry for every code except 120000, which gets none.
        if (code!=120000) {
            handler.sendEmptyMessageDelayed(HANDLE_WHAT_RE_GET_TOKEN, RE_GET_RONG_CLOUD_TOKEN_TIME);
        }
    }

    @Override
    public void error(int code) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * 保存消息到数据库
     *
     * @param userId
     * @param messageContent
     * @param time
     * @param callback
     */
    public void insertReceiveMessage(String userId, MessageContent
            messageContent, long time, final RongCloudCallback<Message> callback) {
        // userId is passed as both the target and the sender, so the message looks as if it came
        // from the other user in that private conversation.
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userId, userId, receivedStatus, messageContent, time, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (callback == null) return;
                callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    /**
     * 保存需要发送的消息到数据库
     *
     * @param userId
     * @param sentStatus
     * @param messageContent
     * @param time
     * @param callback
     */
    public void insertSendMessage(String userId, Message.SentStatus sentStatus, MessageContent
            messageContent, long time, final RongCloudCallback<Message> callback) {
        // The caller's sentStatus is stored unchanged with the message, and no sender id is passed
        // in.
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userId, sentStatus, messageContent, time, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (callback == null) return;
                callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback == null) return;
                callback.onFailed(e);
            }
        });
    }

    public void insertComplexContent(String str, String img, boolean plus, long time) {


    }

}
