package com.lee.module_base.api.message.parse;

import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.FriendApplyMessage;
import com.lee.module_base.utils.GsonUtil;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 私聊类消息
 */
public class ChatMessageParse implements RongCloudMessageParse {

    /**
     * A friend request is also posted as its FriendApplyMessage (FriendApplyManager keeps the
     * list). Every chat message is then posted as it is, for an open chat with its sender, and the
     * sender's conversation is marked changed.
     */
    @Override
    public void parse(Message message) {
        BaseChatMessage content = (BaseChatMessage) message.getContent();
        if (BaseChatMessage.FRIEND_APPLY.equals(content.messageType)) {
            FriendApplyMessage apply = GsonUtil.GsonToBean(content.data, FriendApplyMessage.class);
            if (apply != null) {
                EventBus.getDefault().post(apply);
            }
        }
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new ConversationChanged(message.getTargetId()));
    }
}
