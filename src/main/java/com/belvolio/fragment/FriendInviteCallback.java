/*
 * Handles the reply to a friend-invite request. A failure shows a toast. A success stores the
 * invitation locally as a sent chat message in the invited friend's conversation and then posts an
 * event saying that conversation changed. The friend given at construction is the only state, and
 * it supplies both the conversation id and the event's id.
 */
package com.belvolio.fragment;

import com.lee.module_base.R;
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
    /**
     * The invited friend; its user id, turned into a string, is the conversation id for both the
     * stored message and the change event.
     */
    final FriendInfoBean friendInfo;

    FriendInviteCallback(InviteFragment inviteFragment, FriendInfoBean friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(R.string.invite_faile);
    }

    @Override
    public void onSuccess(String s) {
        // Builds the invite from the room the room manager currently holds, the current user and
        // the friend's id, so a room must be set when the request succeeds.
        ChatInviteMessage inviteMessage = ChatInviteMessage.getInviteMessage(AudioRoomManager.getInstance().getRoomInfoBean(), UserManager.getInstance().getUserBean(), friendInfo.getFriendUserId());
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        baseChatMessage.time = System.currentTimeMillis();
        // The invite is wrapped in a generic chat message: the type string marks it as a room
        // invite, and the data field carries the invite serialized to JSON.
        baseChatMessage.messageType = "RoomUserInvite";
        baseChatMessage.data = GsonUtil.GsonString(inviteMessage);
        // Inserted into the friend's local conversation with SENT status; no send call is made
        // here.
        RongCloudManager.getInstance().insertSendMessage("" + friendInfo.getFriendUserId(), Message.SentStatus.SENT, baseChatMessage, null);
        // Posting after the insert lets subscribers reload a conversation that already holds the
        // new message.
        EventBus.getDefault().post(new ConversationChanged("" + friendInfo.getFriendUserId()));
    }
}
