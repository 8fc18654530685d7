package com.belvolio.chat.view2;

import com.belvolio.chat.item.MessageItem;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.mvp.BaseView;

import java.io.File;
import java.util.List;

/**
 * View contract for a one-to-one chat screen. It covers the message list, single-item updates and
 * removals, counts, friend info, voice playback and read receipts.
 */
public interface ChatView extends BaseView {
    void showMessageCount(Integer count);

    void showMessages(List<MessageItem> messages);

    void updateMessage(MessageItem messageItem);

    void playVoice(File file);

    void showText(String reason);

    void removeMessage(MessageItem item);

    void showFriendInfo(FriendInfoBean bean);

    void showUnreadCount(int unreadCount);

    void onMessageRead(MessageReadEvent messageReadEvent);

    void showMessage(MessageItem messageItem);

    void scrollToPosition(int messageSize);

    void refreshMessages();
}
