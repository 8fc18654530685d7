/*
 * Lists the user's friends inside a voice room so each one can be invited, and offers sharing the
 * room to WeChat or QQ. initFirst runs initView, which registers the WeChat helper (unregistered
 * in onDestroy) and sets up the list and its click handling. Each time the fragment becomes
 * visible, loadFriends fills the list from FriendManager. An invite click marks the friend in
 * InviteAdapter before the request is sent, and the adapter redraws that row's button from its
 * invited ids.
 */
package com.belvolio.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.room.viewmodel.SimpleViewModel;
import com.belvolio.databinding.FragmentInviteBinding;
import com.belvolio.manager.QQLoginHelper;
import com.belvolio.manager.WeChatHelper;
import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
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

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseLazyVMFragment<SimpleViewModel, FragmentInviteBinding> implements View.OnClickListener {


    private InviteAdapter inviteAdapter;


    private void initView() {
        WeChatHelper.getInstance().register(getContext());
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        inviteAdapter = new InviteAdapter(R.layout.item_invte_friends);
        binding.recyclerView.setAdapter(inviteAdapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // Child clicks arrive only for the ids registered with addOnClickListener in convert; a
        // null item, such as a stale position after the data changed, is ignored.
        inviteAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            FriendInfoBean item = inviteAdapter.getItem(position);
            if (item == null) {
                return;
            }
            int id = view1.getId();
            if (id == R.id.head_image) {
                ARouter.getInstance().build("user_profile").withString("userId",item.getFriendUserId()+"").navigation(getContext());
            } else if (id == R.id.invite_btn) {
                // The row switches to the invited state before the request is sent, so the button
                // changes at once; FriendInviteCallback is given this fragment and the friend.
                inviteAdapter.markInvited(item.getFriendUserId());
                FriendRequest.inviteRoom(item.getFriendUserId(), AudioRoomManager.getInstance().getRoomId(), new FriendInviteCallback(this, item));
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initFirst() {
        initView();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        String urlString = UrlManager.getUrl("ready_share_room");
        // For room 123 and language "en", the URL ends "?roomId=123&language=en&shareType=", and
        // both branches below append 1.
        urlString = urlString + "?roomId=" + AudioRoomManager.getInstance().getRoomId() + "&language=" + UserManager.getInstance().getLanguage() + "&shareType=";
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // Without room info, neither share runs and no message is shown.
        if (roomInfoBean == null) {
            return;
        }
        long onlineNum = roomInfoBean.getSurfing();
        String content = String.format(AppUtils.getString(R.string.sharedScreenSubtitle), onlineNum);
        int viewId = v.getId();
        if (viewId == R.id.first_text) { //微信
            String shareUrl = urlString + 1;
            // The cover image is fetched on the io scheduler and the result is handled on the main
            // thread. ImageDownloadCallback is handed the emitter, so whatever it emits reaches
            // the two handlers below, and both return early once the fragment is finished.
            io.reactivex.Observable.<byte[]>create(emitter -> ImageUtil.downloadImage(getContext(), UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()), new ImageDownloadCallback(this,emitter))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(bytes -> {
                if (isFinish()) {
                    return;
                }
                LoadingDialog.getInstance(getContext()).dismiss();
                WeChatHelper.getInstance().shareToSession(AppUtils.getString(R.string.sharedScreenTitle), content, shareUrl, bytes);
            }, 
                    throwable -> {
                if (isFinish()) {
                    return;
                }
                LoadingDialog.getInstance(getContext()).dismiss();
                ToastUtils.showShort("微信邀请失败");
            });
        } else if (viewId == R.id.second_text) {  //qq
            String shareUrl = urlString + 1;
            // QQ gets the cover image URL itself, so this path downloads nothing.
            QQLoginHelper.getInstance().shareToQQ2(AppUtils.getString(R.string.sharedScreenTitle), content, shareUrl
                    , UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        WeChatHelper.getInstance().unregister(getContext());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // The list reloads every time the fragment becomes visible, so it picks up friends
            // fetched since the last view.
            loadFriends();
        }
    }

    private void loadFriends() {
        mViewModel.refresh();
        // When cached friends exist, the room owner is dropped and the rest are shown; otherwise a
        // fetch is requested and the list is not updated this time.
        List<FriendInfoBean> friendInfoBeans = FriendManager.getInstance().getAllFriendListSortActiveTime();
        if (null != friendInfoBeans && !friendInfoBeans.isEmpty()) {
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                RoomInfoBean.UserBean user = roomInfoBean.getUser();
                if (user != null) {
                    // A bean holding only the owner's id is passed to remove, which finds the
                    // owner's entry through FriendInfoBean's equals.
                    FriendInfoBean owner = new FriendInfoBean();
                    owner.setFriendUserId(user.getUserId());
                    friendInfoBeans.remove(owner);
                }
            }
            // inviteAdapter is null until initView has run, so this skips the update if visibility
            // is reported first.
            if (null != inviteAdapter) {
                inviteAdapter.setNewData(friendInfoBeans);
            }
        } else {
            FriendManager.getInstance().requestFriendList();
        }
    }

    static class InviteAdapter extends BaseQuickAdapter<FriendInfoBean, BaseViewHolder> {

        /**
         * Ids of friends invited while this adapter lives, kept only in memory; the same id can be
         * stored more than once.
         */
        private List<Long> invitedUserIds = new ArrayList<>();

        private InviteAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendInfoBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.addOnClickListener(new int[]{R.id.invite_btn});
            helper.addOnClickListener(new int[]{R.id.head_image});
            // A friend not yet invited gets a checked button with the invite text, and once the id
            // is in invitedUserIds the button is unchecked and reads invited.
            helper.setChecked(R.id.invite_btn, !invitedUserIds.contains(item.getFriendUserId()));
            helper.setText(R.id.invite_btn, invitedUserIds.contains(item.getFriendUserId()) ? com.lee.module_base.R.string.invited : com.lee.module_base.R.string.invite);
            SexAgeView sexAgeView = helper.getView(R.id.age_tv);
            sexAgeView.bindAgeSex(item.getBirthday(),item.getSex());
            UserHeadImage userHeadImage = helper.getView(R.id.head_image);
            NikeNameTextView nameTv = helper.getView(R.id.tv_name);
            BadgeView badgeView = helper.getView(R.id.badge);
            //头像、昵称、挂件
            DressUpBean dressUpBean = item.getDressBean();

            // With no dress data a blank bean is used, and the head picture URL is written into
            // the bean either way, so the item's own bean is changed when present.
            if (dressUpBean == null) {
                dressUpBean = new DressUpBean();
            }
            dressUpBean.headPicImage = (item.getHeadPicUrl());
            userHeadImage.setHeadData(dressUpBean);
            nameTv.setDressBean(dressUpBean);
            badgeView.setBadge(dressUpBean,false);
            LevelView level = helper.getView(R.id.level_tv);
            LevelInfoBean levelInfoBean = item.getLevelInfoBean();
            if(levelInfoBean==null){
                levelInfoBean = new LevelInfoBean();
                levelInfoBean.setLevel(1);
            }
            level.setLevel(levelInfoBean.getLevel());

            //最近登录时间
            helper.setText(R.id.tv_time,  DateTimeUtils.onlineColor(item.getLastUpdateTime()));
            RichAndCharmBean richAndCharmBean = item.getRichesAndCharm();
            // Rows are recycled, so the else branch clears both level images with resource 0
            // rather than leaving a previous friend's.
            if(richAndCharmBean!=null){
                //设置富贵背景
                helper.setImageResource(R.id.user_rich_level_iv, RichCharmLevels.getInstance().getRichLevelBackgroundId(richAndCharmBean.getRichesLevel()));
                //设置魅力等级
                helper.setImageResource(R.id.fascination_level_iv,RichCharmLevels.getInstance().getCharmLevelBackgroundId(richAndCharmBean.getCharmLevel()));
            } else {
                helper.setImageResource(R.id.user_rich_level_iv, 0);
                helper.setImageResource(R.id.fascination_level_iv, 0);
            }

            boolean validLevel = NobleResources.isValidLevel(item.getNobleType());
            // The noble tag is shown only for a valid noble type and hidden otherwise, and its
            // image is set only when shown.
            helper.setGone(R.id.vip_level_iv,validLevel);
            if(validLevel){
                helper.setImageResource(R.id.vip_level_iv,NobleResources.getLevelTagId(item.getNobleType()));
            }



        }

        /**
         * Adding the id and redrawing every row updates the clicked button; calling this twice for
         * one friend just stores the id again.
         */
        private void markInvited(long userId) {
            invitedUserIds.add(userId);
            notifyDataSetChanged();
        }
    }
}
