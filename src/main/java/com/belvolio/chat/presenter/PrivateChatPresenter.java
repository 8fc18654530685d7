/*
 * Drives a one-to-one chat screen for one friend, chosen by openChat, which also resets the paging
 * cursor that loadMessages uses to fetch history page by page through the model. Incoming
 * messages, read receipts and friend level changes arrive as main-thread event bus events and are
 * dropped unless they match the open friend. Most outgoing messages are first inserted locally as
 * SENDING and shown, then sent to the server through the model, and the reply sets the stored and
 * shown status to SENT or FAILED; sendGift instead waits for the server before inserting.
 * Registration happens in the constructor, so clear() must be called when the screen goes away.
 */
package com.belvolio.chat.presenter;

import android.text.TextUtils;

import com.belvolio.chat.item.MessageItem;
import com.belvolio.chat.model.ChatModel;
import com.belvolio.chat.view2.ChatView;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.dress.model.DressModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.FriendLevelChangeEVent;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendIntimacyBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.UriUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateChatPresenter extends AbstractPresenter<ChatModel, ChatView> {

    /**
     * Paging cursor for history loads. -1 means the next load starts from the newest page;
     * otherwise it holds the id of the last message of the previous page, so the following
     * loadMessages continues after it.
     */
    private int lastMessageId = -1;

    /**
     * Subscribing here means every instance receives events from creation on and keeps receiving
     * them until clear() unregisters it.
     */
    public PrivateChatPresenter() {
        EventBusUtils.register(this);
    }

    @Override
    public void clear() {
        EventBusUtils.unregister(this);
    }

    /**
     * Id of the open friend, 0 until openChat runs; handlers compare string target ids against its
     * decimal text, e.g. 42 becomes "42".
     */
    private long friendId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendChange(FriendLevelChangeEVent event) {
        FriendInfoBean bean = event.friendInfoBean;
        // A missing bean or a change for a different friend leaves the view untouched.
        if (bean != null && bean.getFriendUserId() == friendId) {
            eachView(chatView -> chatView.showFriendInfo(bean));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReadEvent event) {
        // Receipts for any other conversation are ignored; the long id is converted to text
        // because target ids are strings.
        if (!event.targetId.equals(friendId + "")) {
            return;
        }
        eachView(chatView -> chatView.onMessageRead(event));
    }

    /**
     * The read receipt uses the later of the received and sent times, e.g. received 1000 and sent
     * 990 gives 1000. Only messages whose target is the open friend are acknowledged and added to
     * the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(Message message) {
        if (message.getTargetId().equals(friendId + "")) {
            RongCloudManager.getInstance().sendReadReceiptMessage(friendId + "", Math.max(message.getReceivedTime(), message.getSentTime()));
            // Marks the conversation read locally as well as sending the receipt to the peer,
            // before the message is shown.
            RongCloudManager.getInstance().setAllRead(message.getTargetId(), null);
            addMessageToView(message);
        }
    }

    /**
     * Position 0 is used as the bottom of the chat list throughout this presenter.
     */
    private void scrollToBottom() {
        eachView(chatView -> chatView.scrollToPosition(0));
    }

    public void openChat(long friendId) {
        this.friendId = friendId;
        // Resetting the cursor makes loadMessages fetch the newest page instead of continuing the
        // previous friend's paging.
        lastMessageId = -1;
        model.setUserId(friendId);
        // The view gets an empty list before the first page arrives.
        eachView(chatView -> chatView.showMessages(new ArrayList<>()));
        loadMessages();
        // friend info is not loaded for the id -8
        if (friendId != Constant.HELPER_DEFAULT_ID)
            loadFriendInfo();
        // Intimacy is requested only for non-negative ids. The reply can hold several friends, so
        // only the entry matching friendId as read when the callback runs updates FriendManager,
        // with level passed as 0; a failed request changes nothing.
        if (this.friendId >= 0) {
            FriendRequest.loadIntimacy(this.friendId, new RequestCallback<List<FriendIntimacyBean>>() {
                @Override
                public void onSuccess(List<FriendIntimacyBean> friendIntimacyBeans) {
                    for (FriendIntimacyBean friendIntimacyBean : friendIntimacyBeans) {
                        if (friendIntimacyBean.getFriendUserId() == PrivateChatPresenter.this.friendId) {
                            FriendManager.getInstance().upDataIntimacy(friendIntimacyBean.getIntimacy(), 0, friendIntimacyBean.getFriendUserId());
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * Requests the page after lastMessageId, or the newest page when it is -1, and hands the
     * converted items to the view's showMessages.
     */
    public void loadMessages() {
        // The whole conversation is marked read on every page request, not just the first.
        RongCloudManager.getInstance().setAllRead(friendId + "", null);
        model.loadHistoryMessages(lastMessageId, new RongCloudCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                // Only for the first page: the receipt uses the later timestamp of the first
                // message, e.g. received 500 and sent 520 gives 520, and the list scrolls to the
                // bottom. An empty first page sends no receipt and leaves the cursor at -1.
                if (lastMessageId == -1 && messages.size() > 0) {
                    RongCloudManager.getInstance().sendReadReceiptMessage(friendId + "", Math.max(messages.get(0).getReceivedTime(), messages.get(0).getSentTime()));
                    scrollToBottom();
                }
                List<MessageItem> items = new ArrayList<>();
                for (Message message : messages) {
                    // The cursor ends at the id of the page's last message, including messages
                    // that MessageItem cannot convert, so the next page starts after them too.
                    lastMessageId = message.getMessageId();
                    MessageItem item = MessageItem.fromMessage(message);
                    // Messages that fromMessage returns null for are left out of the view.
                    if (item != null) {
                        items.add(item);
                    }
                }
                eachView(chatView -> chatView.showMessages(items));
            }

            // A failed load leaves the cursor and the view as they were.
            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * After the server accepts the dress, one balance is overwritten and the message is marked
     * accepted.
     */
    public void acceptDress(MessageItem item) {
        new DressModel().sendDress(item.dressId, item.fromUserId, item.messageId2, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean giftResultBean) {
                ToastUtils.showShort(R.string.send_success);
                // The result type picks the balance set to getCurrent(): 2 is gold, 3 is suipian,
                // any other value is diamonds; e.g. type 3 with current 12 sets the suipian count
                // to 12.
                if (giftResultBean.type == 2) {
                    UserManager.getInstance().setGoldNum(giftResultBean.getCurrent());
                } else if (giftResultBean.type == 3) {
                    UserManager.getInstance().setSuipianNum(giftResultBean.getCurrent());
                } else {
                    UserManager.getInstance().setDiamondNum(giftResultBean.getCurrent());
                }
                // Extra "1" is written both to storage and to the in-memory item so the redrawn
                // item matches what later loads read; refuseDress writes "2" the same way.
                RongCloudManager.getInstance().setMessageExtra(item.messageId, "1");
                item.extra = "1";
                eachView(chatView -> chatView.showMessage(item));
            }

            @Override
            public void onError(ApiException e) {
                eachView(chatView -> chatView.error(e.getCode()));
            }
        });
    }

    /**
     * Copies the item's ids and sends the refusal; only on success is extra set to "2" in storage
     * and on the item and the item redrawn, while a failure leaves both unchanged.
     */
    public void refuseDress(MessageItem item) {

        long userId = item.fromUserId;
        int goodsId = item.goodsId;
        long dressId = item.dressId;
        String messageId2 = item.messageId2;
        model.refuseSendCar(dressId, userId, goodsId, messageId2, new RequestCallback<String>() {
            @Override
            public void onSuccess(String o) {

                RongCloudManager.getInstance().setMessageExtra(item.messageId, "2");
                item.extra = "2";
                eachView(chatView -> chatView.showMessage(item));
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * The message is stored locally as SENDING and shown, then sent through the model; the server
     * reply decides SENT or FAILED. If the local insert fails, only the error code is shown and
     * nothing goes to the server.
     */
    public void sendTextMessage(String content, String type, boolean send2Server) {
        // Null or empty content sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        BaseChatMessage sendMessage = new BaseChatMessage();
        sendMessage.data = GsonUtil.GsonString(ChatTextMessage.getChatTextMessage(
                content, UserManager.getInstance().getUserBean(), (int) friendId,type));
        // The same type string names the stored message and goes into the payload, e.g.
        // "PrivateText" or "FriendDynamicFace" from resendMessage.
        sendMessage.messageType = type;
        sendMessage.time = System.currentTimeMillis();
        RongCloudManager.getInstance()
                .insertSendMessage(friendId + "", Message.SentStatus.SENDING, sendMessage, new RongCloudCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        addMessageToView(message);
                        model.sendMessage(content, type, new RequestCallback<SendTextMessageBean>() {

                            @Override
                            public void onSuccess(SendTextMessageBean bean) {
                                // A null reply still marks the message SENT; only the intimacy
                                // update is skipped.
                                if (bean != null) {
                                    FriendManager.getInstance().upDataIntimacy(bean.getIntimacy(), bean.getLevel(), friendId);
                                }
                                updateSentStatus(message, Message.SentStatus.SENT);
                            }

                            @Override
                            public void onError(ApiException e) {
                                showError(e.getMessage(), e.getCode());
                                updateSentStatus(message, Message.SentStatus.FAILED);
                            }
                        });
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {
                        showError(errorCode.getMessage(), errorCode.getValue());
                    }
                });
    }


    /**
     * Reads only FriendManager's local data; an unknown friend leaves the view unchanged.
     */
    public void loadFriendInfo() {
        FriendInfoBean bean = FriendManager.getInstance().findFriend(friendId);
        if (bean != null) {
            eachView(chatView -> chatView.showFriendInfo(bean));
        }
    }

    /**
     * Same insert-then-send flow as sendTextMessage with type "PrivateVoice": the local path and
     * second count go into the payload, the file is uploaded through the model, and the reply's
     * intimacy and level update FriendManager before the status becomes SENT. Upload errors mark
     * it FAILED with no error shown.
     */
    public void sendVoiceMessage(String path, int second, boolean send2server) {
        BaseChatMessage sendMessage = new BaseChatMessage();
        sendMessage.data = GsonUtil.GsonString(ChatTextMessage.getVoiceTextMessage("",
                path, second, UserManager.getInstance().getUserBean(), (int) friendId));
        sendMessage.messageType = "PrivateVoice";
        sendMessage.time = System.currentTimeMillis();
        RongCloudManager.getInstance().insertSendMessage(friendId + "", Message.SentStatus.SENDING,
                sendMessage, new RongCloudCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                addMessageToView(message);
                model.sendVoiceMessage(path, friendId + "", second, new UploadCallback<SendTextMessageBean>() {
                    @Override
                    public void onSuccess(SendTextMessageBean data) {
                        FriendManager.getInstance().upDataIntimacy(data.getIntimacy(), data.getLevel(),
                                friendId);
                        updateSentStatus(message, Message.SentStatus.SENT);
                    }

                    @Override
                    public void onError(ApiException e) {
                        updateSentStatus(message, Message.SentStatus.FAILED);
                    }
                });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                showError(errorCode.getMessage(), errorCode.getValue());
            }
        });
    }

    /**
     * After the server accepts the refusal, the item is set to state 2 and redrawn, then the
     * stored apply message is deleted and re-inserted as SENT with applyCpState 2 and its original
     * sent time, so it keeps its place in history but carries the new state.
     */
    public void disagreeCp(MessageItem item) {
        FriendRequest.disAgreeCp(String.valueOf(item.fromUserId), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                item.cpState = 2;
                eachView(chatView -> chatView.updateMessage(item));
                eachView(chatView -> chatView.refreshMessages());
                LogUtils.iTag("mydata", "before delete id :" + item.messageId);
                RongCloudManager.getInstance().deleteMessage(item.messageId, new RongCloudCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Re-insertion happens only when deletion reports true and the item still
                        // holds its source Message.
                        if (aBoolean != null && aBoolean) {
                            Message message = item.message;
                            if (message != null) {
                                // The payload is decoded from the original message's JSON so its
                                // other fields are carried over; only applyCpState is changed.
                                ChatTextMessage chatTextMessage = GsonUtil.getBean(((BaseChatMessage) message.getContent()).data, ChatTextMessage.class);
                                ChatTextMessage.InfoBean info = chatTextMessage.getInfo();
                                if (info != null) {
                                    info.applyCpState = 2;
                                }
                                BaseChatMessage baseChatMessage = new BaseChatMessage();
                                // The item's time is reused so the rebuilt message keeps its
                                // original timestamp.
                                baseChatMessage.time = item.time;
                                baseChatMessage.messageType = "FriendApplyCp";
                                baseChatMessage.data = GsonUtil.GsonString(chatTextMessage);
                                RongCloudManager.getInstance().insertSendMessage(String.valueOf(message.getTargetId()),
                                        Message.SentStatus.SENT, baseChatMessage, message.getSentTime(), new RongCloudCallback<Message>() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                LogUtils.iTag("mydata", "after insert id:" + message.getMessageId());
                                            }

                                            @Override
                                            public void onFailed(RongIMClient.ErrorCode errorCode) {
                                                showError(errorCode.getMessage(), errorCode.getValue());
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            // The item keeps its earlier state; the list is refreshed and the error code shown.
            @Override
            public void onError(ApiException e) {
                eachView(chatView -> chatView.refreshMessages());
                eachView(chatView -> chatView.error(e.getCode()));
            }
        });
    }


    /**
     * Drafts are stored per conversation under the friend id's string form; loadDraft reads the
     * same key.
     */
    public void saveDraft(String text) {
        RongCloudManager.getInstance().saveTextMessageDraft(friendId + "", text, null);
    }

    /**
     * Deletes only from storage; the view is not updated and no result is reported.
     */
    public void deleteMessage(int messageId) {
        RongCloudManager.getInstance().deleteMessage(messageId, null);
    }


    /**
     * The server call comes first: only after it succeeds are the gold balance and intimacy
     * updated and the gift message inserted directly as SENT. A failed call inserts nothing and
     * shows the error code.
     */
    public void sendGift(GiftItemBean gift, int num, boolean isAni, boolean sendNotice) {

        model.sendGift2(gift, num, sendNotice, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean o) {
                UserManager.getInstance().setGoldNum(o.getCurrent());
                FriendManager.getInstance().upDataIntimacy(o.getIntimacy(), o.getLevel(), friendId);
                BaseChatMessage sendMessage = new BaseChatMessage();
                sendMessage.data = GsonUtil.GsonString(ChatTextMessage.getGiftMessage("", gift, UserManager.getInstance().getUserBean(), num, (int) friendId));
                sendMessage.messageType = "PrivateGift";
                sendMessage.time = System.currentTimeMillis();
                RongCloudManager.getInstance().insertSendMessage(friendId + "", Message.SentStatus.SENT,
                        sendMessage, new RongCloudCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                // The returned Message is also set to SENT before it is shown, so
                                // the item built from it shows the sent state.
                                message.setSentStatus(Message.SentStatus.SENT);
                                addMessageToView(message);
                            }

                            @Override
                            public void onFailed(RongIMClient.ErrorCode errorCode) {
                                showError(errorCode.getMessage(), errorCode.getValue());
                            }
                        });
            }

            @Override
            public void onError(ApiException e) {
                eachView(chatView -> chatView.error(e.getCode()));
            }
        });
    }


    /**
     * Takes a gift result already obtained elsewhere and only records and shows the apply message.
     * Balance and intimacy are updated only if the local insert succeeds, and the status moves
     * straight from SENDING to SENT with no server send here.
     */
    public void sendApplyCp(long friendId, long giftId, SendGiftResultBean o) {
        BaseChatMessage sendMessage = new BaseChatMessage();
        sendMessage.data = GsonUtil.GsonString(ChatTextMessage.getApplyCpMessage(
                "", StaticResourceManager.getInstance().getGiftItem(giftId), UserManager.getInstance().getUserBean(), (int) friendId));
        sendMessage.messageType = "FriendApplyCp";
        sendMessage.time = System.currentTimeMillis();
        RongCloudManager.getInstance()
                .insertSendMessage(String.valueOf(friendId), Message.SentStatus.SENDING, sendMessage,
                        new RongCloudCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {

                                // The message targets the friendId parameter, while intimacy is
                                // recorded under the presenter's open friendId.
                                FriendManager.getInstance().upDataIntimacy(o.getIntimacy(), o.getLevel(), PrivateChatPresenter.this.friendId);
                                UserManager.getInstance().setGoldNum(o.getCurrent());
                                addMessageToView(message);
                                updateSentStatus(message, Message.SentStatus.SENT);
                            }

                            @Override
                            public void onFailed(RongIMClient.ErrorCode errorCode) {
                                showError(errorCode.getMessage(), errorCode.getValue());
                            }
                        });
    }

    /**
     * Mirrors disagreeCp with state 1: the item is redrawn, then the stored message is deleted and
     * re-inserted with applyCpState 1 at its original sent time. On error the code is shown before
     * the list is refreshed.
     */
    public void agreeCp(MessageItem item) {
        FriendRequest.agreeCp(String.valueOf(item.fromUserId), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                item.cpState = 1;
                eachView(chatView -> chatView.updateMessage(item));
                eachView(chatView -> chatView.refreshMessages());
                RongCloudManager.getInstance().deleteMessage(item.messageId, new RongCloudCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            Message message = item.message;
                            if (message != null) {
                                ChatTextMessage chatTextMessage = GsonUtil.getBean(((BaseChatMessage) message.getContent()).data, ChatTextMessage.class);
                                ChatTextMessage.InfoBean info = chatTextMessage.getInfo();
                                if (info != null) {
                                    info.applyCpState = 1;
                                }
                                BaseChatMessage baseChatMessage = new BaseChatMessage();
                                baseChatMessage.time = item.time;
                                baseChatMessage.messageType = "FriendApplyCp";
                                baseChatMessage.data = GsonUtil.GsonString(chatTextMessage);
                                RongCloudManager.getInstance().insertSendMessage(String.valueOf(message.getTargetId()),
                                        Message.SentStatus.SENT, baseChatMessage, message.getSentTime(), new RongCloudCallback<Message>() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                LogUtils.iTag("mydata", "after insert id:" + message.getMessageId());
                                            }

                                            @Override
                                            public void onFailed(RongIMClient.ErrorCode errorCode) {
                                                showError(errorCode.getMessage(), errorCode.getValue());
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                eachView(chatView -> chatView.error(e.getCode()));
                eachView(chatView -> chatView.refreshMessages());
            }
        });
    }

    /**
     * The server's integer result is passed unchanged to showMessageCount; errors show only their
     * code.
     */
    public void loadCpState(long friendId) {
        FriendRequest.cpState(friendId, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                eachView(chatView -> chatView.showMessageCount(o));
            }

            @Override
            public void onError(ApiException e) {
                eachView(chatView -> chatView.error(e.getCode()));
            }
        });
    }

    /**
     * A missing file sends nothing. Otherwise it follows the insert-then-send flow with type
     * "PrivatePicture", storing the local path in the payload and uploading the file through the
     * model; the reply updates intimacy and marks SENT, while an error marks FAILED.
     */
    public void sendPicture(File file, boolean send2Server) {
        if (!file.exists()) {
            return;
        }
        BaseChatMessage sendMessage = new BaseChatMessage();
        sendMessage.data = GsonUtil.GsonString(ChatTextMessage.getIMageMessage(
                "", file.getPath(), UserManager.getInstance().getUserBean(), (int) friendId));
        sendMessage.messageType = "PrivatePicture";
        sendMessage.time = System.currentTimeMillis();
        RongCloudManager.getInstance()
                .insertSendMessage(friendId + "", Message.SentStatus.SENDING,
                        sendMessage, new RongCloudCallback<Message>() {

                            @Override
                            public void onSuccess(Message message) {
                                addMessageToView(message);
                                model.sendImageMessage(file, new UploadCallback<SendTextMessageBean>() {
                                    @Override
                                    public void onSuccess(SendTextMessageBean data) {
                                        FriendManager.getInstance().upDataIntimacy(data.getIntimacy(), data.getLevel(), friendId);
                                        updateSentStatus(message, Message.SentStatus.SENT);
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        updateSentStatus(message, Message.SentStatus.FAILED);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(RongIMClient.ErrorCode errorCode) {
                                showError(errorCode.getMessage(), errorCode.getValue());
                            }
                        });
    }

    /**
     * The cursor is taken from this message only while no page has been loaded, so a later
     * loadMessages continues after it.
     */
    private void addMessageToView(Message message) {
        if (lastMessageId == -1) {
            lastMessageId = message.getMessageId();
        }
        MessageItem item = MessageItem.fromMessage(message);
        if (item != null) {
            eachView(chatView -> chatView.removeMessage(item));
            scrollToBottom();
        }
        // The conversation is marked read even when the message could not be converted, which also
        // skips scrolling.
        RongCloudManager.getInstance().setAllRead(message.getTargetId(), null);
    }

    public void showError(String msg, int code) {
        eachView(chatView -> chatView.error(code));
    }

    /**
     * Persists the new status, then rebuilds an item from the same Message and sets the status on
     * it as well before it is redrawn; a message that cannot be converted is only persisted.
     */
    private void updateSentStatus(Message message, Message.SentStatus sentStatus) {
        RongCloudManager.getInstance().setMessageSentState(message, sentStatus);
        MessageItem item = MessageItem.fromMessage(message);
        if (item != null) {
            item.sentStatus = sentStatus;
            eachView(chatView -> chatView.showMessage(item));
        }
    }

    /**
     * The stored draft is passed to showText as returned; a failure leaves the input unchanged.
     */
    public void loadDraft() {
        RongCloudManager.getInstance().getTextMessageDraft(friendId + "", new RongCloudCallback<String>() {
            @Override
            public void onSuccess(String s) {
                eachView(chatView -> chatView.showText(s));
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Any path that does not start with "http" is treated as a local file. A remote file is cached
     * in a per-user, per-friend "voice" folder under the URL's file name, and a cached copy is
     * reused without downloading again. A download that does not complete plays nothing.
     */
    public void playVoice(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (!filePath.startsWith("http") && !filePath.startsWith("https")) {
            eachView(chatView -> chatView.playVoice(new File(filePath)));
        } else {
            // The folder is keyed by the signed-in user's id and the open friend's id, both as
            // text.
            String path = FileUtil.getTypePath(App.getInstance(), UserManager.getInstance().getUserId() + "", friendId + "", "voice");
            String name = UriUtil.getName(filePath);
            File file = new File(path, name);
            if (file.exists()) {
                eachView(chatView -> chatView.playVoice(file));
            } else {
                // The file played after download comes from the task rather than from the name
                // computed above.
                DownloadUtil.getInstance().downloadFile(filePath, path, true, new DownloadListener2() {
                    @Override
                    public void taskStart(DownloadTask task) {

                    }

                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        if (cause == EndCause.COMPLETED) {
                            eachView(chatView -> chatView.playVoice(task.getFile()));
                        }
                    }
                });
            }
        }
    }


    /**
     * Types 0 and 6 go through sendGift, where the server call comes first; type 2 is a package
     * gift using the insert-then-send flow; every other type does nothing.
     */
    public void sendGiftByType(GiftItemBean giftItemBean, int giftNum, int type, boolean sendNotice) {
        if (type == 0 || type == 6) {
            sendGift(giftItemBean, giftNum, false, sendNotice);
        } else if (type == 2) {
            BaseChatMessage sendMessage = new BaseChatMessage();
            sendMessage.data = GsonUtil.GsonString(ChatTextMessage.getGiftMessage("", giftItemBean, UserManager.getInstance().getUserBean(), giftNum, (int) friendId));
            sendMessage.messageType = "PrivateGift";
            sendMessage.time = System.currentTimeMillis();
            RongCloudManager.getInstance().insertSendMessage(friendId + "", Message.SentStatus.SENDING,
                    sendMessage, new RongCloudCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            addMessageToView(message);
                            model.sendPackageGift(giftItemBean, giftNum, sendNotice, new RequestCallback<SendGiftResultBean>() {
                                @Override
                                public void onSuccess(SendGiftResultBean bean) {
                                    FriendManager.getInstance().upDataIntimacy(bean.getIntimacy(), bean.getLevel(), friendId);
                                    updateSentStatus(message, Message.SentStatus.SENT);
                                }

                                @Override
                                public void onError(ApiException e) {
                                    if (e.getCode() == Constant.Code.PACKAGE_GIFT_NO) {//物品不够
                                        ToastUtils.showShort(R.string.package_gift_no_have);
                                    } else {
                                        ToastUtils.showShort(R.string.send_gift_error);
                                    }
                                    // Either toast is shown first, then the message is marked
                                    // FAILED in storage and in the view.
                                    updateSentStatus(message, Message.SentStatus.FAILED);
                                }
                            });
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode errorCode) {
                            showError(errorCode.getMessage(), errorCode.getValue());
                        }
                    });

        }
    }

    // sends the item again and removes its old copy
    public void resendMessage(MessageItem item, int messageId) {
        if (item.messageId == lastMessageId) {//删除的是分页起点的消息时，再次拉取数据从第一条开始
            lastMessageId = -1;
        }
        // Types 1 and 11 resend as text with "PrivateText" and "FriendDynamicFace", 3 as voice,
        // and 7 as a picture only when a path is set. Other types are not resent, but their old
        // copy is still deleted.
        if (item.getItemType() == 1) {
            sendTextMessage(item.text, "PrivateText", true);
        } else if (item.getItemType() == 3) {
            sendVoiceMessage(item.filePath, item.duration, true);
        } else if (item.getItemType() == 7) {
            if (!TextUtils.isEmpty(item.filePath)) {
                sendPicture(new File(item.filePath), true);
            }
        } else if (item.getItemType() == 11) {
            sendTextMessage(item.text, "FriendDynamicFace", true);
        }
        // The messageId argument goes only to showUnreadCount; deletion uses the item's own id.
        eachView(chatView -> chatView.showUnreadCount(messageId));
        RongCloudManager.getInstance().deleteMessage(item.messageId, null);
    }
}
