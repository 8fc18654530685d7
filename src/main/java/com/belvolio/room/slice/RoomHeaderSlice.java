/*
 * The room header, which shows title, picture, viewer count, tag, lock state, weekly contribution,
 * fire power, member info and the follow button. It binds once from AudioRoomManager's cached
 * RoomInfoBean, then rebinds on each roomInfoLiveData change, and stores the latest bean in
 * roomInfo for the click handlers. It uses the activity-scoped RoomMicViewModel for following,
 * joining as a member, member errors and the reward count. The follow state reported by the view
 * model and by isMemberLiveData ends in updateFollowButton. Recharge, member, reward and follow
 * clicks are posted as events on the bus for other components to handle.
 */
package com.belvolio.room.slice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.gift.model.BoolHolder;
import com.belvolio.room.gift.model.FlagValue;
import com.belvolio.room.gift.model.RechargeClickEvent;
import com.belvolio.room.gift.model.RewardClickEvent;
import com.belvolio.room.gift.model.RoomMemberClickEvent;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomRankActivity;
import com.belvolio.room.view.MessageDialog;
import com.belvolio.user.activity.MyDressUpActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ShowMemberDialogEvent;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomWeekContributionChangeMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomHeaderSlice extends BaseSlice<RoomActivity> implements View.OnClickListener{
    private TextView titleText;
    private TextView viewerCountText;
    private TextView weekContributionText;
    private TextView tagText;
    private ImageView firePowerIcon;
    private TextView firePowerText;
    private ImageView rechargeButton;
    private ImageView lockIcon;
    private ImageView followButton;
    private View memberButton;
    private TextView memberTitleText;
    private TextView memberCountText;
    private ImageView roomPicView;
    private ImageView rewardButton;

    RoomMicViewModel viewModel;
    RoomInfoBean roomInfo;
    private ImageView noticeIcon;
    private boolean followed = false;

    /**
     * Only a true value hides the notice dot; a false value leaves it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveReceive(BoolHolder event) {
        if (event.value)
            noticeIcon.setVisibility(View.GONE);
    }

    /**
     * Shared handler for the recharge and member buttons, told apart by view id; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recharge) {
            EventBus.getDefault().post(new RechargeClickEvent());
        } else if (id == R.id.member_button) {
            EventBus.getDefault().post(new RoomMemberClickEvent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_header;
    }

    @Override
    protected void initData() {
        registerEvent();
        // Scoped to the activity, so this slice shares one RoomMicViewModel with the activity and
        // the other code that asks it for the same class.
        viewModel = ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
        titleText = mRootView.findViewById(R.id.room_title);
        viewerCountText = mRootView.findViewById(R.id.viewer_count);
        weekContributionText = mRootView.findViewById(R.id.week_contribution);
        tagText = mRootView.findViewById(R.id.room_tag);
        firePowerIcon = mRootView.findViewById(R.id.fire_power_icon);
        firePowerText = mRootView.findViewById(R.id.fire_power_num);
        rechargeButton = mRootView.findViewById(R.id.recharge);
        lockIcon = mRootView.findViewById(R.id.lock);
        memberButton = mRootView.findViewById(R.id.member_button);
        roomPicView = mRootView.findViewById(R.id.room_pic);
        followButton = mRootView.findViewById(R.id.room_follow_button);
        memberTitleText = mRootView.findViewById(R.id.member_title);
        memberCountText = mRootView.findViewById(R.id.member_count);
        rewardButton = mRootView.findViewById(R.id.rewardBtn);
        noticeIcon = mRootView.findViewById(R.id.notice_icon);

        firePowerText.setOnClickListener(view ->
                AppUtils.showPop(AppUtils.getString(R.string.room_huoli_num_tip), view)
        );
        firePowerIcon.setOnClickListener(view ->
                AppUtils.showPop(AppUtils.getString(R.string.room_huoli_num_tip), view)
        );

        RxViewUtils.setOnClickListeners(rewardButton, view -> {
            EventBus.getDefault().post(new RewardClickEvent());
        });

        // The meaning of this button depends on followed: once followed it opens the member flow
        // through RoomMemberClickEvent, otherwise it asks the view model to follow the room in
        // roomInfo.
        RxViewUtils.setOnClickListeners(followButton, view -> {
            if (viewModel != null) {
                if (followed) {
                    EventBus.getDefault().post(new RoomMemberClickEvent());
                } else {
                    viewModel.follow(roomInfo.getRoomId());
                }
            }
        });
        RxViewUtils.setOnClickListeners(weekContributionText, view -> {
            // Opens the rank screen for the current room with both trailing arguments set to 1.
            RoomRankActivity.start(getActivity(), AudioRoomManager.getInstance().getRoomId(), 1, 1);
        });
        rechargeButton.setOnClickListener(this);
        memberButton.setOnClickListener(this);

        roomInfo = AudioRoomManager.getInstance().getRoomInfoBean();
        bindRoomInfo(roomInfo);
        // bindRoomInfo does not set the weekly contribution, so it is written here and again in
        // the LiveData observer.
        if (roomInfo != null) {
            weekContributionText.setText(NumberUtils.INSTANCE.formatNum(roomInfo.getWeekContribution()));
        }

        // bindRoomInfo clears the fire power text, so the fire power must be written after it, as
        // on the last line here. The first bind above leaves fire power blank until this observer
        // runs.
        AudioRoomManager.getInstance().roomInfoLiveData.observe(getActivity(), new Observer<RoomInfoBean>() {
            @Override
            public void onChanged(RoomInfoBean roomInfoBean) {
                roomInfo = roomInfoBean;
                weekContributionText.setText(NumberUtils.INSTANCE.formatNum(roomInfo.getWeekContribution()));
                bindRoomInfo(roomInfoBean);
                firePowerText.setText(NumberUtils.INSTANCE.formattNumber("" + roomInfoBean.getFirePower()));
            }
        });

        // The Boolean value itself is ignored; the button is refreshed from the follow flag in the
        // last stored roomInfo, and nothing happens before roomInfo is set.
        AudioRoomManager.getInstance().isMemberLiveData.observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (roomInfo != null) {
                    updateFollowButton(roomInfo.isFollowed());
                }
            }
        });
        // BALANCE_LESS offers the wallet, 200009 warns about a violation, and SUIPIAN_LESS offers
        // two screens. In the SUIPIAN_LESS dialog, yes opens dress-up and no opens twist-egg;
        // every other code shows the generic server error.
        viewModel.memberError.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (code == Constant.Code.BALANCE_LESS) {
                    TwoButtonDialog sendErrorDialog = new TwoButtonDialog(getActivity());
                    sendErrorDialog.setTitle(AppUtils.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet")
                                    .navigation(getActivity()))
                            .setCancel(R.string.cancel, null)
                            .show();
                } else if (code == 200009) {
                    ToastUtils.showLong(getActivity().getString(R.string.can_not_in_room_because_violation));
                } else if (Constant.Code.SUIPIAN_LESS == code) {
                    new TwoButtonDialog(getActivity())
                            .setTitleRes(R.string.balance_less)
                            .setContent(AppUtils.getString(R.string.go_to_dress_up_for_family))
                            .setSure(R.string.yes_m, () -> getActivity().startActivity(new Intent(getActivity(), MyDressUpActivity.class)))
                            .setCancel(R.string.no_m, () -> getActivity().startActivity(new Intent(getActivity(), TwistEggActivity.class)))
                            .show();
                } else {
                    ToastUtils.showLong(R.string.server_error);
                }
            }
        });

        // The dot shows only for the room host with a positive count. For example, a count of 3
        // seen by a guest hides the dot and stores false under "is_notice_reward", just as a count
        // of 0 would.
        viewModel.rewardStream.observe(getActivity(), count -> {
            if (count > 0 && getActivity().isRoomHost()) {
                noticeIcon.setVisibility(View.VISIBLE);
            } else {
                noticeIcon.setVisibility(View.GONE);
                SPUtils.getInstance().put("is_notice_reward", false);
            }
        });

        observeFollowState();

        // Loaded after all observers are registered, so the result reaches the rewardStream
        // observer above.
        viewModel.loadRewardStream();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockEvent(FlagValue event) {
        // Lets other code set the lock icon directly, bypassing the cipher and state check in
        // bindRoomInfo until the next rebind.
        lockIcon.setVisibility(event.flag ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(ShowMemberDialogEvent event) {

        // Returns early if the activity is finishing, if no room info is cached, or if the room
        // has no member data, so the dialog needs all three.
        if (getActivity().isFinishing()) {
            return;
        }
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean == null) {
            return;
        }
        RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
        if (memberBean == null) {
            return;
        }
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCount(memberBean.getCost());
        messageDialog.setContent(getActivity().getString(R.string.buy_out_can_not_listener_public_and_gift));
        // setCancelButton carries the confirm label and the join action, and setConfirmButton
        // carries the cancel label and no action.
        messageDialog.setCancelButton(R.string.confirm, () -> {
            ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class).joinMember(AudioRoomManager.getInstance().getRoomId());
        });
        messageDialog.setConfirmButton(R.string.cancel, null);
        messageDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void valueChange(RoomWeekContributionChangeMessage message) {
        AudioRoomManager.getInstance().WeekContribution(message.contribution);
    }

    /**
     * A null bean leaves every view as it was.
     */
    private void bindRoomInfo(RoomInfoBean roomInfo) {

        if (roomInfo != null) {

            ImageUtil.displayStaticImage(getActivity(), roomPicView, UrlManager.getRealHeadPath(roomInfo.getRoomPicUrl()));
            // The lock shows only when the room has a non-empty cipher and its room state is 2.
            lockIcon.setVisibility(!TextUtils.isEmpty(roomInfo.getCipher()) && roomInfo.getRoomState() == 2 ? View.VISIBLE : View.GONE);

            titleText.setText(roomInfo.getRoomTitle());
            int tagId = roomInfo.getRoomTagId();
            viewerCountText.setText(AppUtils.getID(roomInfo.getSurfing() + ""));
            // Rooms of the 1v1 audio type always get the fixed 1v1 label. Other rooms search the
            // static tag list for the first matching id, and with no match the tag text keeps its
            // previous value.
            if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()){
                tagText.setText(R.string._1v1);
            }else {
                for (TagItemBean tag : StaticResourceManager.getInstance().getTags()) {
                    if (tagId == tag.getId()) {
                        tagText.setText(tag.getTag());
                        break;
                    }
                }
            }
            firePowerText.setText("");

            RoomInfoBean.MemberBean memberBean = roomInfo.getMemberBean();
            // Without member data the member count and title keep their previous values.
            if (memberBean != null) {
                int current = memberBean.getMemberCount();
                String memberTitle = memberBean.getMemberTitle();

                memberCountText.setText(NumberUtils.INSTANCE.formatNum(current));

                if (!TextUtils.isEmpty(memberTitle)) {
                    memberTitleText.setText(memberTitle);
                    memberTitleText.setVisibility(View.VISIBLE);
                } else {
                    memberTitleText.setText("");
                    // INVISIBLE rather than GONE keeps the title's space in the layout, so nearby
                    // views don't shift.
                    memberTitleText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Follow changes from the view model go straight to updateFollowButton and are bound to the
     * activity's lifecycle.
     */
    private void observeFollowState() {
        if (viewModel != null) {
            viewModel.followState.observe(getActivity(), this::updateFollowButton);
        }
    }

    private void updateFollowButton(boolean isFollow) {
        // Stored before any visibility check, so the follow click handler sees the latest state
        // even when the button is hidden.
        this.followed = isFollow;
        //1.如果自己是房主，就不显示
        //2.如果自己是嘉宾，且已关注房主，就不显示。
        if (AudioRoomManager.getInstance().isHost()) {
            followButton.setVisibility(View.GONE);
            // A host returns here, so the icon is not updated while the button is hidden.
            return;
        } else {
            if (AudioRoomManager.getInstance().isMember() && isFollow) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
        }

        // For example, a non-host who is not a member but follows the room still sees the button
        // with the followed icon, and tapping it posts RoomMemberClickEvent.
        if (isFollow) {
            followButton.setImageResource(R.drawable.ic_followed);
        } else {
            followButton.setImageResource(R.drawable.ic_follow);
        }
    }
}
