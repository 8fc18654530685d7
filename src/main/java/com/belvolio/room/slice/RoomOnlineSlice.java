/*
 * Keeps a horizontal strip of online users and a head count for the room in step with join and
 * leave messages delivered on the main thread. loadRoomUsers fetches the first 50 users and
 * replaces the list; it runs on resume, on a new intent and on a network change, except that in
 * 1v1 mic rooms resume and new intent hide the slice instead. The join and leave handlers edit the
 * list locally and pick the count source: with six or fewer listed users the list size is shown,
 * with more the server's count from the message, and either way the value is written back to the
 * shared RoomInfoBean. Tapping a user posts RoomUserInfo, the count area opens RoomOnlineActivity
 * and the up arrow posts IntValueHolder(2).
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.gift.RoomUserInfo;
import com.belvolio.room.gift.model.IntValueHolder;
import com.belvolio.room.gift.model.NetworkChangeEvent;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomOnlineActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomOutMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SoundUtils;
import com.lee.module_base.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomOnlineSlice extends BaseSlice<RoomActivity> {
    private TextView person_count;
    private OnlineUserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_online;
    }

    @Override
    protected void initData() {
        registerEvent();

        View onLineCount = mRootView.findViewById(R.id.ll_online_count);
        person_count = mRootView.findViewById(R.id.person_count);
        ImageView onlineBtn = mRootView.findViewById(R.id.iv_up);
        RecyclerView mRecyclerView = mRootView.findViewById(2131297519);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OnlineUserAdapter(R.layout.item_online_user);
        mRecyclerView.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, so the field is reached through
        // this.adapter to get a typed RoomUsersBean.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RoomUsersBean roomUsersBean = this.adapter.getItem(position);
            if (roomUsersBean != null) {
                long userId = roomUsersBean.getUserId();
                long roomId = roomUsersBean.getRoomId();
                String name = roomUsersBean.getNickName();
                String hand = roomUsersBean.getHeadPicUrl();
                int sex = roomUsersBean.getSex();
                long birthday = roomUsersBean.getBirthday();

                // Surfing is turned into a String by concatenation to match the RoomUserInfo
                // argument, as the chat slice also passes it.
                EventBus.getDefault().post(new RoomUserInfo(roomId, userId, name, hand, sex, birthday,
                        roomUsersBean.getUserCountry(), roomUsersBean.getSurfing() + "",
                        roomUsersBean.dressBean, roomUsersBean.getLevelInfoBean(),
                        roomUsersBean.getNobleType()));

            }
        });
        onLineCount.setOnClickListener(view ->{
            RoomOnlineActivity.start(getActivity(),2 , -1);
        });

        // RoomPagerSlice.onEvent handles this event and sets its pager to index 2, the
        // InviteFragment page.
        onlineBtn.setOnClickListener(view -> EventBus.getDefault().post(new IntValueHolder(2)));
    }

    // 某人进入房间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intoRoom(RoomJoinMessage roomMsg) {
        LogUtils.iTag("mydata", "有人进入房间:" + roomMsg.getUserCount());
        // The join sound plays only when the user's visitor-alert setting allows it.
        if (UserManager.getInstance().notificationRoomVisitorAlert()) {
            SoundUtils.getInstance().playSound(SoundUtils.SOUND_JOIN_ROOM);
        }
        // A fresh bean is built from the message fields; whether it counts as already listed
        // depends on RoomUsersBean.equals, which contains uses.
        RoomUsersBean roomUsersBean = new RoomUsersBean(false, "");
        roomUsersBean.setUserId(roomMsg.userId);
        roomUsersBean.setHeadPicUrl(roomMsg.headPic);
        roomUsersBean.setSex(roomMsg.sex);
        roomUsersBean.setRoomId(roomMsg.roomId);
        roomUsersBean.setNickName(roomMsg.nickName);
        roomUsersBean.dressBean = roomMsg.getDressInfo();
        if (adapter != null) {
            if (!adapter.getData().contains(roomUsersBean)) {
                adapter.addData(roomUsersBean);
            }
            // Above six listed users the message's count is shown: with 7 listed and a message
            // count of 25 the label reads 25, while with 4 listed it reads 4 whatever the message
            // says.
            if (adapter.getData().size() > 6) {
                person_count.setText(String.valueOf(roomMsg.getUserCount()));
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean != null) {
                    // The same number goes into the shared room info so later readers of
                    // getRoomUserCount see what the label shows.
                    roomInfoBean.setRoomUserCount(roomMsg.getUserCount());
                }
            } else {
                person_count.setText(String.valueOf(adapter.getData().size()));
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean != null) {
                    roomInfoBean.setRoomUserCount(adapter.getData().size());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChange(NetworkChangeEvent event) {
        // Reloads the whole list from the server, replacing any local join or leave edits.
        loadRoomUsers();
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        // In 1v1 rooms the strip is hidden and no request is made.
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
            hide(false);
        } else {
            loadRoomUsers();
            show(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
            hide(false);
        } else {
            loadRoomUsers();
            show(false);
        }
    }

    //有人退出房间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outRoom(RoomOutMessage outRoomInfo) {
        LogUtils.iTag("mydata", "有人退出房间:" + outRoomInfo.getUserCount());

        // Removes only the first entry whose user id matches, then stops; an unknown id leaves the
        // list unchanged.
        for (int i = 0; i < adapter.getData().size(); i++) {
            RoomUsersBean item = adapter.getData().get(i);
            if (item.getUserId() == outRoomInfo.getUserId()) {
                LogUtils.i("有人退出房间====" + item.getUserId());
                adapter.remove(i);
                break;
            }
        }

        // Applies the same six-user rule as intoRoom, using the count carried by the leave
        // message.
        if (adapter.getData().size() > 6) {
            person_count.setText(String.valueOf(outRoomInfo.getUserCount()));
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                roomInfoBean.setRoomUserCount(outRoomInfo.getUserCount());
            }
        } else {
            person_count.setText(String.valueOf(adapter.getData().size()));
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                roomInfoBean.setRoomUserCount(adapter.getData().size());
            }
        }

    }

    private void loadRoomUsers() {
        // Requests page 1 with a page size of 50; the room id is sent as a string.
        RoomRequest.inRoomusers(AudioRoomManager.getInstance().getRoomId() + "", 1, 50, new RequestCallback<BaseListBean<RoomUsersBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomUsersBean> response) {
                List<RoomUsersBean> data = response.getList();
                if (data != null) {
                    adapter.setNewData(data);
                    // With more than six users the label shows the count kept in RoomInfoBean
                    // rather than the list size; if room info is null the label keeps its previous
                    // text.
                    if (data.size() > 6) {
                        if (AudioRoomManager.getInstance().getRoomInfoBean() != null) {
                            person_count.setText(String.valueOf(AudioRoomManager.getInstance().getRoomInfoBean().getRoomUserCount()));
                        }
                    } else {
                        person_count.setText(String.valueOf(adapter.getData().size()));
                    }
                }
            }

            // Errors are ignored, leaving the previous list and count on screen.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Draws each user as a circular head picture with a border of width 2, coloured with the male
     * colour for SEX_BOY and the girl colour for every other sex value.
     */
    static class OnlineUserAdapter extends BaseQuickAdapter<RoomUsersBean, BaseViewHolder> {

        public OnlineUserAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomUsersBean item) {
            CircleImageView circleImageView = helper.getView(R.id.iv_chat_id);
            ImageUtil.displayUserHeadPic(circleImageView, UrlManager.getRealHeadPath(item.getHeadPicUrl()));
            circleImageView.setBorderWidth(2);
            if (item.getSex() == UserBean.SEX_BOY) {
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.english_male));
            } else {
                circleImageView.setBorderColor(mContext.getResources().getColor(R.color.english_girl));
            }
        }
    }
}
