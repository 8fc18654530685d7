/*
 * Lists the user's friends so they can be invited into the current audio room, and offers buttons
 * to share a room link over QQ or WeChat. Friends come from FriendManager on each resume, sorted
 * by active time, with the room owner removed. If the cached list is empty, a fetch is requested
 * instead and the adapter is left as it was. Inviting marks the friend in the adapter before
 * FriendRequest.inviteRoom is sent, so the row switches to its invited label at once. WeChatHelper
 * registration spans from initData to onDestroy.
 */
package com.belvolio.room.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.manager.QQLoginHelper;
import com.belvolio.manager.WeChatHelper;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomFriendActivity extends BaseActivity implements View.OnClickListener {

    private FriendAdapter friendAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_friend_list;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);

        setupList();

        // Paired with the unregister call in onDestroy.
        WeChatHelper.getInstance().register(this);
    }

    private void setupList() {

        TextView inviteMicText = findViewById(R.id.invite_mic_text);
        TextView inviteFriendText = findViewById(R.id.invite_friend_text);
        TextView inviteTeamText = findViewById(R.id.invite_team_text);
        // All three text views route to onClick, which tells them apart by view id.
        inviteMicText.setOnClickListener(this);
        inviteFriendText.setOnClickListener(this);
        inviteTeamText.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendAdapter = new FriendAdapter(R.layout.room_invite_friend_item);
        recyclerView.setAdapter(friendAdapter);

        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh and load-more are both off. The list changes only through loadFriends
        // and invite marking.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        friendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A null item means no row exists at that position, so the click is ignored.
            FriendInfoBean user = friendAdapter.getItem(position);
            if (user == null) {
                return;
            }
            int id = view.getId();
            // The delete_admin view acts as the row's invite button; convert labels it invite or
            // invited.
            if (id == R.id.delete_admin) {
                // The friend is marked invited before the request is sent, so the label updates
                // without waiting for FriendInviteCallback.
                friendAdapter.addInvited(user.getFriendUserId());
                FriendRequest.inviteRoom(user.getFriendUserId(),
                        AudioRoomManager.getInstance().getRoomId()
                        , new FriendInviteCallback(this, user));
            } else if (id == R.id.user_head) {
                ARouter.getInstance()
                        .build("user_profile")
                        .withString("userId", user.getFriendUserId() + "")
                        .navigation(this);
            }
        });

    }

    private void loadFriends() {
        List<FriendInfoBean> friendInfoBeans = FriendManager.getInstance().getAllFriendListSortActiveTime();
        if (friendInfoBeans == null || friendInfoBeans.isEmpty()) {
            // With an empty cache, a fetch starts and the method returns without touching the
            // adapter. Rows appear only on a later loadFriends call, such as the next onResume.
            FriendManager.getInstance().requestFriendList();
            return;
        }
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean != null) {
            RoomInfoBean.UserBean user = roomInfoBean.getUser();
            if (user != null) {
                // The room owner is not offered as an invite target
                FriendInfoBean roomOwner = new FriendInfoBean();
                roomOwner.setFriendUserId(user.getUserId());
                friendInfoBeans.remove(roomOwner);
            }
        }

        friendAdapter.setNewData(friendInfoBeans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeChatHelper.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume picks up friend data that changed while another screen was in
        // front.
        loadFriends();
    }

    @Override
    protected void toolBarSetting(BaseToolBar mToolBar) {
        super.toolBarSetting(mToolBar);
        mToolBar.setTitle(R.string.friend);
    }

    @Override
    public void onClick(View v) {
        // Every share link ends with an empty shareType that each branch completes. For example,
        // room 42 shared to QQ ends with "?roomId=42&language=<lang>&shareType=1".
        String url = UrlManager.getUrl("ready_share_room") + "?roomId=" + AudioRoomManager.getInstance().getRoomId()
                + "&language=" + UserManager.getInstance().getLanguage() + "&shareType=";
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // Without room info nothing is shared, and the method returns before reading the room's
        // surfing id or cover.
        if (roomInfoBean == null) return;
        long inviteId = roomInfoBean.getSurfing();
        // The room's surfing id is formatted into the room_micro_id_tip string and used as the
        // share description on both channels.
        String microNo = String.format(AppUtils.getString(R.string.room_micro_id_tip), inviteId);
        int id = v.getId();
        if (id == R.id.invite_team_text) {
            String shareQQUrl = url + "1";
            QQLoginHelper.getInstance().shareToQQ2(AppUtils.getString(R.string.invite_to_room)
                    , microNo, shareQQUrl, UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()));
        } else if (id == R.id.invite_friend_text) {
            String shareFriendCircleUrl_w = url + "1";
            // Download the room cover off the main thread, then share it to WeChat
            Observable.<byte[]>create((n) -> ImageUtil.downloadImage(this
                    , UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()), new BitmapDownloadListener(this, n)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((bitmap) -> {
                        // The shared LoadingDialog is dismissed on success and on error alike.
                        LoadingDialog.getInstance(this).dismiss();
                        WeChatHelper.getInstance().shareToSession(
                                AppUtils.getString(R.string.invite_to_room), microNo
                                , shareFriendCircleUrl_w, bitmap);
                    }, (e) -> {
                        LoadingDialog.getInstance(this).dismiss();
                        // Any download error shows a fixed failure toast and skips the WeChat
                        // share.
                        ToastUtils.showShort("微信邀请失败");
                    });
        }
    }

    /**
     * Binds friend rows and keeps, in memory, the friend ids invited on this screen so their
     * buttons show the invited state.
     */
    static class FriendAdapter extends BaseQuickAdapter<FriendInfoBean, BaseViewHolder> {

        /**
         * Held only in the adapter, so the invited marks last as long as this adapter. A duplicate
         * id is harmless because the list is only read with contains.
         */
        private List<Long> invitedIds = new ArrayList<>();

        private FriendAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendInfoBean user) {

            CountryView onlineView = helper.getView(R.id.online_view);
            // The online colour is derived from the last update time and passed to CountryView as
            // a string.
            onlineView.setData(DateTimeUtils.onlineColor(user.getLastUpdateTime()) + "");
            helper.setText(R.id.nick_name, user.getName());
            // Registering these child views routes their clicks to the activity's
            // setOnItemChildClickListener.
            helper.addOnClickListener(new int[]{R.id.delete_admin});
            helper.addOnClickListener(new int[]{R.id.user_head});
            // Checked means not yet invited. The checked state and the label come from the same
            // contains test, so they always agree.
            helper.setChecked(R.id.delete_admin, !invitedIds.contains(user.getFriendUserId()));
            helper.setText(R.id.delete_admin, !invitedIds.contains(user.getFriendUserId()) ? R.string.invite : R.string.invited);
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_view);
            sexAgeView.bindAgeSex(user.getBirthday(), user.getSex());

            View autographView = helper.getView(R.id.autograph_view);
            UserHeadImage headImage = helper.getView(R.id.user_head);
            NikeNameTextView nameText = helper.getView(R.id.nick_name);
            BadgeView badgeView = helper.getView(R.id.badge_view);
            DressUpBean dressUpInUseBean = user.getDressBean();

            // A missing dress bean is replaced with a blank one so the head, name and badge views
            // always get an object. If the friend has a bean of its own, its headPicImage and sex
            // are overwritten in place.
            if (dressUpInUseBean == null) {
                dressUpInUseBean = new DressUpBean();
            }
            dressUpInUseBean.headPicImage = user.getHeadPicUrl();
            dressUpInUseBean.sex = user.getSex();
            headImage.setHeadData(dressUpInUseBean);
            nameText.setDressBean(dressUpInUseBean);
            badgeView.setBadge(dressUpInUseBean, false);

            // Worked example: a friend updated 30 seconds ago (30,000 ms) shows the autograph
            // view, and one updated 60 seconds ago (60,000 ms, over the 50,000 limit) hides it.
            if (System.currentTimeMillis() - user.getLastUpdateTime() > 50_000) {
                autographView.setVisibility(View.GONE);
            } else {
                autographView.setVisibility(View.VISIBLE);
            }

            LevelView levelView = helper.getView(R.id.level_view);
            LevelInfoBean levelInfoBean = user.getLevelInfoBean();
            // Missing level info is shown as level 1.
            if (levelInfoBean == null) {
                levelInfoBean = new LevelInfoBean();
                levelInfoBean.setLevel(1);
            }
            levelView.setLevel(levelInfoBean.getLevel());
        }

        private void addInvited(long friendId) {
            invitedIds.add(friendId);
            // notifyDataSetChanged rebinds every row, not just the invited one.
            notifyDataSetChanged();
        }

    }
}
