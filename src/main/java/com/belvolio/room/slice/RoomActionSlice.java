/*
 * Shows the room action menu as an animated panel holding a four-column grid, and turns taps on
 * its entries into screen launches, view-model calls or EventBus posts. initData registers for
 * events and builds the grid and its click handler once. Every later show call rebuilds the
 * entries through fillMenu, so the list matches the user's current role, mic state and chat
 * setting. A tap on a non-header entry posts RoomMenuClickEvent, dispatches on the entry's title
 * resource and then hides the panel. The showChat field is written by fillMenu and read by the
 * click handler to decide whether the chat toggle closes or opens chat.
 */
package com.belvolio.room.slice;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.gift.MaskClickEvent;
import com.belvolio.room.gift.RoomMenuClickEvent;
import com.belvolio.room.gift.model.GiftBagEvent;
import com.belvolio.room.gift.model.IntValueHolder;
import com.belvolio.room.gift.model.MixEvent;
import com.belvolio.room.gift.model.MusicEvent;
import com.belvolio.room.gift.model.OpenRoomActionEvent;
import com.belvolio.room.gift.model.TurntableEvent;
import com.belvolio.room.gift.model.WinnerEntryEvent;
import com.belvolio.room.gift.model.WinnerResultEvent;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomAdminActivity;
import com.belvolio.room.activity.RoomBackgroundActivity;
import com.belvolio.room.activity.RoomBlackActivity;
import com.belvolio.room.activity.RoomCarActivity;
import com.belvolio.room.activity.RoomSettingActivity;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.TwistEggActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;
import com.lee.module_base.view.dialog.DialogList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActionSlice extends BaseSlice<RoomActivity> {

    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    /**
     * Chat display state of the room as last read in fillMenu; it keeps its previous value when
     * the room info is null at that moment.
     */
    private boolean showChat;
    @Override
    protected int getLayoutId() {
        return 2131493506;
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), 2130772003);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), 2130772001);
    }

    /**
     * Event registration lets MaskClickEvent close the panel, and setupMenu creates the adapter
     * that fillMenu writes into, so both must be done before the panel is shown.
     */
    @Override
    protected void initData() {
        registerEvent();
        setupMenu();
    }

    /**
     * Tapping the mask behind the panel closes it with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent maskEvent) {
        hide(true);
    }

    public void open(OpenRoomActionEvent roomActionMessage) {
        show(true);
    }

    /**
     * The entries are rebuilt on every opening rather than once, so role, mic and chat changes
     * since the last opening show up.
     */
    @Override
    public void show(boolean anim) {
        super.show(anim);
        fillMenu();
    }

    private void setupMenu() {

        LinearLayout back = mRootView.findViewById(R.id.ll_back);
        recyclerView = mRootView.findViewById(R.id.rcv_menu);

        // The grid has four columns; the adapter starts with an empty list and is filled by
        // fillMenu.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new MenuAdapter(2131493339, 2131493340, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                MenuEntry menuEntry = RoomActionSlice.this.adapter.getItem(position);
                // Positions with no entry and header rows return early, so they neither post
                // RoomMenuClickEvent nor hide the panel.
                if (menuEntry == null) {
                    return;
                }
                if(menuEntry.isHeader) {
                    return;
                }
                MenuItem item = menuEntry.t;
                // Posted for every non-header entry before its action runs, even when the entry
                // carries no item.
                EventBus.getDefault().post(new RoomMenuClickEvent());
                if(item != null) {
                    // Title resources act as action keys, so two entries with the same title
                    // trigger the same action.
                    switch (item.titleRes) {
                        case R.string.to_report://举报
                            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                            if(roomInfoBean != null) {
                                ReportActvity.Companion.start(getActivity(), roomInfoBean.getUserId() + "", roomInfoBean.getRoomId()+"");
                            }
                            break;
                        case 2131821484://屏蔽
                            AudioRoomManager.getInstance().changeSoundState();
                            RoomActionSlice.this.adapter.notifyDataSetChanged();
                            break;
                        case R.string.room_setting://设置
                            RoomSettingActivity.start(getActivity());
                            break;
                        case R.string.room_chat_display://房间内聊天信息显示开关
                            RoomMicViewModel roomMicViewModel =ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
                            // showChat is the state shown when the menu was last filled, so the
                            // tap flips it: visible chat is closed and hidden chat is opened.
                            if (showChat){
                                roomMicViewModel.closeChat(AudioRoomManager.getInstance().getRoomId());
                            }else {
                                roomMicViewModel.openChat(AudioRoomManager.getInstance().getRoomId());
                            }
                            break;
                        case R.string.background://房间背景
                            RoomBackgroundActivity.start(getActivity());
                            break;
                        case R.string.invite://邀请
                            EventBus.getDefault().post(new IntValueHolder(2));
                            break;
                        case R.string.follow://关注
                            roomMicViewModel =ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
                            roomMicViewModel.follow(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.un_follow://取消关注
                            roomMicViewModel =ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
                            roomMicViewModel.unfollow(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case 2131820855:
                            roomMicViewModel =ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
                            roomMicViewModel.sendDice(AudioRoomManager.getInstance().getRoomId());
                            break;
                        case R.string.mix:
                            EventBus.getDefault().post(new MixEvent());
                            break;
                        case R.string.music://音乐
                            EventBus.getDefault().post(new MusicEvent());
                            break;
                        case 2131821480://黑名单
                            Intent intent = new Intent(getActivity(), RoomBlackActivity.class);
                            intent.putExtra("id", AudioRoomManager.getInstance().getRoomId());
                            getActivity().startActivity(intent);
                            break;
                        case 2131820600://管理员
                            RoomAdminActivity.start(getActivity());
                            break;
                        case 2131820739://座驾
                            RoomCarActivity.Launcher.start(getActivity());
                            break;
                        case 2131821486:
                            EventBus.getDefault().post(new GiftBagEvent());
                            break;
                        case 2131820868:
                            EventBus.getDefault().post(new TurntableEvent());
                            break;
                        case 2131821927://中奖
                            // With no stored result the entry view opens; with a result whose end
                            // time has passed and whose state is 1 the entry view opens again; any
                            // other result opens the result view.
                            WinnerResultBean winnerBean = WinnerManager.getInstance().getWinnerResultBean();
                            if(winnerBean == null) {
                                EventBus.getDefault().post(new WinnerEntryEvent());
                                break;
                            } else if (WinnerManager.getInstance().getCurrentTime() > winnerBean.getEndTime()
                            && winnerBean.getState() == 1) {
                                EventBus.getDefault().post(new WinnerEntryEvent());
                                break;
                            }
                            EventBus.getDefault().post(new WinnerResultEvent());
                            break;
                        case 2131821841://转蛋
                            TwistEggActivity.start(getActivity());
                            break;
                        case 2131820601://封禁
                            List<DialogList.Item> banItems = new ArrayList<>();
                            banItems.add(new DialogList.Item(AppUtils.format(2131820840, 1), 111L));
                            banItems.add(new DialogList.Item(AppUtils.format(2131820840, 3), 222L));
                            banItems.add(new DialogList.Item(AppUtils.format(2131820840, 7), 333L));
                            new DialogList(getActivity(), getActivity().getString(R.string.cancel), banItems,
                                    new DialogList.OnDialogItemClickListener() {
                                        @Override
                                        public void onDialogItemClick(DialogList.Item item, int position) {
                                            // Item ids map to days: 111 gives 1, 222 gives 3 and
                                            // 333 gives 7; an id outside these keeps the default
                                            // of 1 day.
                                            int getBanTime = 1;
                                            switch ((int) item.itemId) {
                                                case 111:
                                                    getBanTime = 1;
                                                    break;
                                                case 222:
                                                    getBanTime = 3;
                                                    break;
                                                case 333:
                                                    getBanTime = 7;
                                                break;
                                            }
                                            // The request takes hours, so choosing the 3-day item
                                            // sends 3 * 24 = 72.
                                            RoomRequest.adminBanRoom(getBanTime*24, new RequestCallback<String>() {
                                                @Override
                                                public void onError(ApiException e) {
                                                    ToastUtils.showShort(2131821459);
                                                }

                                                @Override
                                                public void onSuccess(String s) {
                                                    // On success the room activity is closed unless it
                                                    // is already finishing, and a success toast is
                                                    // shown.
                                                    if (!getActivity().isFinishing()) {
                                                        getActivity().finish();
                                                    }
                                                    ToastUtils.showShort(R.string.success);
                                                }
                                            });
                                        }
                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show();
                            break;

                    }
                    // Only reached when the entry had an item; the panel closes after every
                    // dispatched action, including those that open another screen or a dialog.
                    hide(true);
                }
            }
        });

    }

    /**
     * Builds the list in display order: role-specific entries first, then entries every user sees,
     * a header row, and the trailing group.
     */
    private void fillMenu() {
        RoomInfoBean bean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (bean != null) {
            showChat = bean.isShowChat();
        }
        AudioRoomManager.getInstance().isFollow();
        List<MenuEntry> all = new ArrayList<>();
        // Hosts get music, background and the chat toggle, plus two more entries unless the audio
        // type is ROOM_MIC_1V1; a room admin who is not host gets music only while on a mic, and
        // always the chat toggle.
        if (getActivity().isRoomHost()) {
                all.add(new MenuEntry(new MenuItem(R.string.music, 2131232170)));
                all.add(new MenuEntry(new MenuItem(R.string.background, R.drawable.icon_room_action_background)));
                // The chat toggle keeps one title in both states; only its icon shows whether chat
                // is on.
                all.add(new MenuEntry( showChat?
                        new MenuItem(R.string.room_chat_display, 2131232160):new MenuItem(R.string.room_chat_display, 2131232171)));
            if (AudioRoomManager.getInstance().getAudioType() !=AudioRoomManager.ROOM_MIC_1V1){
                all.add(new MenuEntry(new MenuItem(2131820868, 2131232153)));
            }
            if (AudioRoomManager.getInstance().getAudioType() !=AudioRoomManager.ROOM_MIC_1V1){
                all.add(new MenuEntry(new MenuItem(2131821486, 2131231326)));
            }

        } else if(getActivity().isRoomAdmin()) {
            if(AudioRoomManager.getInstance().isOnMic()) {
                all.add(new MenuEntry(new MenuItem(R.string.music, 2131232170)));
            }
            all.add(new MenuEntry( showChat?
                    new MenuItem(R.string.room_chat_display, 2131232160):new MenuItem(R.string.room_chat_display, 2131232171)));
        }
        // These two entries are added for every user regardless of role.
        all.add(new MenuEntry(new MenuItem(R.string.mix, 2131232169)));

        all.add(new MenuEntry(new MenuItem(R.string.invite, 2131232167)));
        AudioRoomManager.getInstance().isOpenSound();

        // A header entry with an empty title; convertHead draws nothing into it, so it only
        // separates the two groups of entries.
        all.add(new MenuEntry(true, ""));

        all.add(new MenuEntry(new MenuItem(2131821841, 2131232162)));
        all.add(new MenuEntry(new MenuItem(2131820739, 2131232159)));
        all.add(new MenuEntry(new MenuItem(2131820855, 2131232161)));
        // The last entry appears only when the signed-in user's type is Constant.USERTYPE.ADMIN,
        // which is checked apart from the room host and room admin roles above.
        if (UserManager.getInstance().getUserBean().getUserType() == Constant.USERTYPE.ADMIN){
            all.add(new MenuEntry(new MenuItem(2131820601, 2131232157)));
        }

        // Replaces the whole list, so no entry from the previous opening remains.
        adapter.setNewData(all);
    }

    /**
     * One action in the grid: titleRes is both the label and the key matched in the click switch,
     * iconRes is the image.
     */
    static class MenuItem {
        public int titleRes;
        public int iconRes;

        public MenuItem(int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * Wraps a MenuItem as a grid cell, or marks a header row, whose t is null.
     */
    static class MenuEntry extends SectionEntity<MenuItem> {

        public MenuEntry(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public MenuEntry(MenuItem menuItem) {
            super(menuItem);
        }
    }

    class MenuAdapter extends BaseSectionQuickAdapter<MenuEntry, BaseViewHolder> {

        public MenuAdapter(int layoutResId, int sectionHeadResId, List<MenuEntry> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, MenuEntry item) {

        }

        @Override
        protected void convert(BaseViewHolder helper, MenuEntry item) {
            // Header entries hold no item, so they are skipped instead of reading fields of null.
            if (item.t == null) {
                return;
            }
            helper.setText(R.id.tv_name, item.t.titleRes);
            helper.setImageResource(R.id.iv_icon, item.t.iconRes);
        }
    }

}
