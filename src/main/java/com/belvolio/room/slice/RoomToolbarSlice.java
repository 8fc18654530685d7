package com.belvolio.room.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.chat.activity.ChatMessageActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.gift.OpenChatEvent;
import com.belvolio.room.gift.model.SpecialFaceEvent;
import com.belvolio.room.gift.model.ReadMessagesEvent;
import com.belvolio.room.gift.model.AvatarClickEvent;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom toolbar of the room: chat, special face, messages, speaker, in-ear monitor and the gift
 * badge. Clicks are handled in accept(View).
 */
public class RoomToolbarSlice extends BaseSlice<RoomActivity> implements Consumer<View> {
    private ImageView avatarButton, micButton, messageButton, soundButton, talkButton, clearBadgeButton;
    private TextView chatButton, unreadCountText ,unreadBadge;

    @Override
    protected int getLayoutId() {
        return 2131493508;
    }

    @Override
    protected void initData() {
        registerEvent();
        RelativeLayout bottomBar = mRootView.findViewById(R.id.bottomBar);
        avatarButton = mRootView.findViewById(R.id.avatarButton);
        chatButton = mRootView.findViewById(R.id.chatButton);
        unreadBadge = mRootView.findViewById(R.id.unreadBadge);
        micButton = mRootView.findViewById(R.id.micButton);
        messageButton = mRootView.findViewById(R.id.messageButton);
        soundButton = mRootView.findViewById(R.id.soundButton);
        talkButton = mRootView.findViewById(R.id.talkButton);
        clearBadgeButton = mRootView.findViewById(R.id.clearBadgeButton);
        unreadCountText = mRootView.findViewById(R.id.tv_unread_count);

        RxViewUtils.setOnClickListeners(avatarButton, this);
        RxViewUtils.setOnClickListeners(chatButton, this);
        RxViewUtils.setOnClickListeners(micButton, this);
        RxViewUtils.setOnClickListeners(messageButton, this,0);
        RxViewUtils.setOnClickListeners(soundButton, this, 0);
        RxViewUtils.setOnClickListeners(talkButton, this, 0);
        RxViewUtils.setOnClickListeners(clearBadgeButton, this);
        if (AudioRoomManager.getInstance().isOpenSound()) {
            soundButton.setImageResource(2131232186);
        } else {
            soundButton.setImageResource(2131232235);
        }
        if (AudioRoomManager.getInstance().isOpenTalk()) {
            talkButton.setImageResource(2131232187);
        } else {
            talkButton.setImageResource(R.drawable.icon_room_open_talk);
        }
        // A change in the friend-apply count also refreshes the unread badge.
        FriendApplyManager.getInstance().getApplyNum().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshUnreadCount();
            }
        });

        // Both observers are bound to the activity's lifecycle. The mic button is only dimmed, not
        // disabled; accept checks isCanSpecialFace again.
        AudioRoomManager.getInstance().isCanSpecialFaceLiveData.observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCan) {
                micButton.setAlpha(isCan ? 1f : 0.5f);
            }
        });
        // The gift dot shows when either counter is positive. clearBadgeButton zeroes both
        // counters, so a later initData keeps it hidden.
        if (StaticResourceManager.newGiftCount + StaticResourceManager.newShownGiftCount > 0) {
            unreadCountText.setVisibility(View.VISIBLE);
        }else {
            unreadCountText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicInfo mic) {
        if (AudioRoomManager.getInstance().isOnMic()) {
            micButton.setVisibility(View.VISIBLE);
            talkButton.setVisibility(View.VISIBLE);
        } else {
            micButton.setVisibility(View.INVISIBLE);
            talkButton.setVisibility(View.INVISIBLE);
        }
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1){
            micButton.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void conversationChanged(ConversationChanged conversationChanged) {
        refreshUnreadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadCount();
        // Unlike the event handlers, talkButton is left as is when on mic. Audio type 2 also hides
        // the chat button here.
        if (AudioRoomManager.getInstance().isOnMic()) {
            if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType())
                micButton.setVisibility(View.INVISIBLE);
            else
                micButton.setVisibility(View.VISIBLE);
        } else {
            micButton.setVisibility(View.INVISIBLE);
            talkButton.setVisibility(View.INVISIBLE);
        }
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType())
            chatButton.setVisibility(View.INVISIBLE);
        else
            chatButton.setVisibility(View.VISIBLE);
    }

    /**
     * 更新未读消息数
     */
    private void refreshUnreadCount() {
        // A count over 99 shows "99+", so 150 shows "99+" and 42 shows "42". Zero hides the badge.
        // On failure the badge keeps its last state.
        RongCloudManager.getInstance().getTotalUnreadCount(new RongCloudCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    unreadBadge.setVisibility(View.VISIBLE);
                    if (integer > 99)
                        unreadBadge.setText("99+");
                    else
                        unreadBadge.setText(String.valueOf(integer));
                } else {
                    unreadBadge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void accept(View view) throws Exception {
        int id = view.getId();
        if (id == R.id.avatarButton) {
            EventBus.getDefault().post(new AvatarClickEvent());
        }else if (id == R.id.chatButton) { //点击聊天按钮

            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            // Null room info allows chat; only an explicit isShowChat false blocks it.
            if (roomInfoBean != null && !roomInfoBean.isShowChat()) {
                //当主播不允许观众发言的时候
                ToastUtils.showShort(R.string.host_close_chat);
                return;
            }
            EventBus.getDefault().post(new OpenChatEvent());

        }else if (id == R.id.micButton) {
            // Off-mic users get a toast. On-mic users without special-face permission get no
            // feedback.
            if (!AudioRoomManager.getInstance().isOnMic()) {
                ToastUtils.showShort(R.string.on_mic_can_send);
                return;
            }
            if (AudioRoomManager.getInstance().isCanSpecialFace()) {
                EventBus.getDefault().post(new SpecialFaceEvent());
            }
        }else if (id == R.id.messageButton) {//点击消息按钮
            ChatMessageActivity.Companion.start(getActivity());
        } else if (id == R.id.soundButton) {//点击扬声器按钮
            // changeSoundState toggles the speaker and returns the new state, which the icon
            // follows.
            if (AudioRoomManager.getInstance().changeSoundState()) {
                //打开扬声器
                soundButton.setImageResource(2131232186);
            } else {
                //关闭扬声器
                soundButton.setImageResource(2131232235);
            }
        } else if (id == R.id.talkButton) {//点击耳返按钮
            if (AudioRoomManager.getInstance().changeTalkState()) {
                talkButton.setImageResource(2131232187);
            } else {
                // In-ear monitoring is explicitly disabled only on the off path; the on path calls
                // nothing else here.
                AudioRoomManager.getInstance().enableInEarMonitoring(false);
                talkButton.setImageResource(R.drawable.icon_room_open_talk);
            }
        }else if (id == R.id.clearBadgeButton){
            // Besides posting the event, hides the dot and zeroes both counters read by initData.
            EventBus.getDefault().post(new ReadMessagesEvent());
            unreadCountText.setVisibility(View.GONE);
            StaticResourceManager.newShownGiftCount = 0;
            StaticResourceManager.newGiftCount = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicChangeEvent event) {
        if (AudioRoomManager.getInstance().isOnMic()) {
            micButton.setVisibility(View.VISIBLE);
            talkButton.setVisibility(View.VISIBLE);
        } else {
            micButton.setVisibility(View.INVISIBLE);
            talkButton.setVisibility(View.INVISIBLE);
        }
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1){
            micButton.setVisibility(View.INVISIBLE);
        }
    }
}
