/*
 * Runs after the server accepts a room invite for a friend. On success it builds an invite from
 * the current room, the current user and the friend's id, and wraps it as a RoomUserInvite chat
 * message. It then inserts that message locally as already sent into the friend's conversation and
 * posts an event so conversation listeners can refresh. On failure it only shows a toast.
 */
package com.belvolio.room.activity;

import com.belvolio.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatInviteMessage;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

class FriendInviteCallback extends RequestCallback<String> {
    final FriendInfoBean friendInfo;

    FriendInviteCallback(RoomFriendActivity activity, FriendInfoBean friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(R.string.error_request);
    }

    @Override
    public void onSuccess(String data) {
        ChatInviteMessage chatInviteMessage =
                ChatInviteMessage.getInviteMessage(AudioRoomManager.getInstance().getRoomInfoBean(),
                        UserManager.getInstance().getUserBean(), friendInfo.getFriendUserId());
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        // The wrapper carries the local time and the invite serialized to JSON, and messageType
        // labels the kind of payload stored in data.
        baseChatMessage.time = System.currentTimeMillis();
        baseChatMessage.messageType = "RoomUserInvite";
        baseChatMessage.data = GsonUtil.GsonString(chatInviteMessage);
        // The message is inserted with SENT status instead of being sent, so it appears in the
        // local conversation keyed by the friend id as a string.
        RongCloudManager.getInstance().insertSendMessage(friendInfo.getFriendUserId() + "", Message.SentStatus.SENT,
                baseChatMessage, null);
        // The event carries the same string id so that listeners can match the conversation that
        // changed.
        EventBus.getDefault().post(new ConversationChanged(friendInfo.getFriendUserId() + ""));
    }
}
