/*
 * Runs the room's chat list. A RoomChatPresenter feeds messages into a RoomMessageAdapter through
 * the RoomTypeView callbacks: showGiftPage replaces the list, showGiftList prepends older entries
 * and showGiftItem appends one live message. A scroll listener keeps atBottom current, so each new
 * message either scrolls into view after a short delay or reveals the new-message tip. Taps on
 * parts of a message open a large image, send a mic invite, post a RoomUserInfo event or follow
 * the room through the shared RoomMicViewModel, whose followState and timerTick also drive redraws
 * and a one-time follow prompt. onNewIntent resets the tick counter and reloads history.
 */
package com.belvolio.room.slice;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.home.activity.BigImageActivity;
import com.belvolio.room.adapter.RoomMessageAdapter;
import com.belvolio.room.gift.RoomMessageItem;
import com.belvolio.room.gift.OpenInputEvent;
import com.belvolio.room.gift.RoomUserInfo;
import com.belvolio.room.gift.model.TextValue;
import com.belvolio.room.presenter.RoomChatPresenter;
import com.belvolio.room.view2.RoomTypeView;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.belvolio.room.activity.RoomActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.RoomMessageManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomMessageSlice extends BaseSlice<RoomActivity> implements RoomTypeView {
    private RecyclerView recyclerView;
    private TextView newMessageTip;
    private RoomMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while the final item is visible; it starts true so the first messages scroll into view
     * before the user has scrolled at all.
     */
    private boolean atBottom = true;
    private RoomChatPresenter presenter;
    /**
     * Counts timerTick emissions since initData or the last onNewIntent; the follow prompt is
     * considered only when it equals exactly 12.
     */
    private int tickCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_room_message;
    }

    @Override
    protected void initData() {
        presenter = new RoomChatPresenter(this);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        newMessageTip = mRootView.findViewById(R.id.tv_has_new_message);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomMessageAdapter(new ArrayList<>());
        RoomMicViewModel micViewModel = ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
        // Any change in follow state redraws every row, so rows that show a follow button reflect
        // the new state.
        micViewModel.followState.observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the same adapter, so it indexes the slice adapter's data
                // list directly.
                RoomMessageItem item = RoomMessageSlice.this.adapter.getData().get(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.iv_chat_pic:
                        String url = item.image;
                        // Image messages may carry their URL in content instead of image; an empty
                        // image field falls back to content.
                        if (TextUtils.isEmpty(url)) {
                            url = item.content;
                        }
                        BigImageActivity.start(getActivity(), view, url);
                        break;
                    case R.id.tv_invite_mic:
                        // Set before the request and reset to false only in onError, so after a
                        // successful invite the item stays flagged when the list is redrawn.
                        item.closable = true;
                        RoomRequest.inviteMic(item.userId, AudioRoomManager.getInstance().getRoomId(), 2, new RequestCallback<String>() {
                            @Override
                            public void onError(ApiException ae) {
                                LoadingDialog.getInstance(getActivity()).dismiss();
                                item.closable = false;
                                // Error code 140004 gets its own toast string; every other failure
                                // shows the generic mic-invite failure text.
                                if (ae.getCode() == 140004) {
                                    ToastUtils.showShort(AppUtils.getString(R.string.invite_opt_frequent));
                                } else {
                                    ToastUtils.showShort(AppUtils.getString(R.string.invite_mic_fail));
                                }
                            }

                            @Override
                            public void onSuccess(String response) {
                                LoadingDialog.getInstance(getActivity()).dismiss();
                                RoomMessageSlice.this.adapter.notifyDataSetChanged();
                            }
                        });

                        break;
                    case R.id.user_head:
                    case R.id.image_message_head_pic:
                        // Posts the tapped sender's profile fields together with the current room
                        // id to the default bus, for whatever subscriber shows user details.
                        EventBus.getDefault().post(new RoomUserInfo(AudioRoomManager.getInstance().getRoomId(),
                                item.userId, item.nickName, item.headPic, item.sex,
                                item.birthday, item.country, item.surfing, item.dressUp,
                                item.levelInfo, item.nobleType));
                        break;
                    case R.id.tv_follow:
                        micViewModel.follow(AudioRoomManager.getInstance().getRoomId());
                        break;
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                RoomMessageItem item = RoomMessageSlice.this.adapter.getData().get(position);
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                // When room info says chat is hidden, the long press only shows a toast; with no
                // room info at all the mention still goes through.
                if (roomInfoBean != null && !roomInfoBean.isShowChat()) {
                    ToastUtils.showShort(R.string.host_close_chat);
                    return true;
                }

                // Posts two events in this order: first the request to open the input, then the
                // tapped user's nickname as TextValue.
                EventBus.getDefault().post(new OpenInputEvent());
                EventBus.getDefault().post(new TextValue(item.nickName));
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the bottom means the last visible position is the final item; reaching it
                // also hides the new-message tip.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    newMessageTip.setVisibility(View.GONE);
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });
        // runOnUiThread runs the call at once when already on the main thread and otherwise posts
        // it there.
        getActivity().runOnUiThread(()->{
            presenter.restoreHistory();
        });
        newMessageTip.setOnClickListener(v -> {
            // The flag is set here because scrollToBottom does not change it; later scroll
            // callbacks keep it up to date.
            atBottom = true;
            scrollToBottom();
        });
        ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class)
                .timerTick.observe(getActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                tickCount++;
                // on the twelfth tick, remind users who don't follow the room yet
                if (tickCount == 12) {
                    // The prompt is added only for non-hosts who do not follow the room and only
                    // if room info with a user is available; since the counter passes 12 only
                    // once, a failed check is not tried again until onNewIntent resets it.
                    if (!AudioRoomManager.getInstance().isFollow() && !getActivity().isRoomHost()) {
                        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                        if (roomInfoBean != null && roomInfoBean.getUser() != null) {
                            RoomMessageItem item = RoomMessageItem.fromRoomUser(
                                    getActivity().getString(R.string.item_room_user_left_open_follow),
                                    roomInfoBean.getUser());
                            adapter.addData(item);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void showToast(String text) {
    }

    @Override
    public void showGiftList(List<RoomMessageItem> messages) {
        // Older history goes in at index 0 so the newer messages already shown stay below it;
        // calls before initData has created the adapter are ignored.
        if (adapter != null) {

            adapter.addData(0, messages);
        }
    }

    @Override
    public void showGiftPage(List<RoomMessageItem> messages) {
        // Replaces the whole list and jumps to the last item; a page of 30 messages ends scrolled
        // to index 29.
        adapter.setNewData(messages);
        scrollToBottom();
    }

    @Override
    public void showGiftItem(RoomMessageItem messageItem) {
        // Null messages and messages with itemType 0 are dropped.
        if (messageItem != null && messageItem.itemType != 0) {
            adapter.addData(messageItem);
            if (atBottom) {
                // Removing the pending task first merges bursts: five messages arriving within 100
                // ms cause a single scroll 100 ms after the last one.
                recyclerView.removeCallbacks(scrollToBottomTask);
                recyclerView.postDelayed(scrollToBottomTask, 100);
            } else {
                newMessageTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGiftsCleared() {
        // Empties both the visible list and the store held by RoomMessageManager.
        adapter.setNewData(new ArrayList<RoomMessageItem>());
        RoomMessageManager.getInstance().clear();
    }


    @Override
    public void showRoomTypeChange(RoomTypeChangeMessage message) {
        // If the screen is already closing, the message is ignored and no dialog is shown.
        if (getActivity().isFinishing()) {
            return;
        }
        // The current room is left before the user chooses; the dialog then either joins
        // message.roomId or finishes the screen.
        AudioRoomManager.getInstance().leaveRoom();
        TwoButtonDialog dialog = new TwoButtonDialog(getActivity())
                .setContent(AppUtils.getString(R.string.host_change_room_type))
                .setSure(R.string.go_observe, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        AudioRoomManager.getInstance().joinRoom(getActivity(),message.roomId,"");
                    }
                }).setCancel(R.string.cancel, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        getActivity().finish();
                    }
                });
        // Both dismiss paths are disabled, so the dialog closes only through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void error(int error) {

    }

    private Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            scrollToBottom();
        }
    };


    public void scrollToBottom() {
        // The target is size minus one; with an empty list that is -1.
        recyclerView.scrollToPosition(adapter.getData().size() - 1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches this view from the presenter, then empties the adapter.
            presenter.removeView(this);
        }
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        // Resetting the counter lets the follow prompt come up again 12 ticks into the newly
        // opened room.
        tickCount = 0;
        presenter.restoreHistory();
    }
}
