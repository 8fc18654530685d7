/*
 * Drives the audio-room user card. showUser first fills the card from the RoomUserInfo it is
 * given, then loadUserCard starts two requests, the room card and the charm/riches profile, whose
 * responses overwrite the views in whatever order they arrive. Each load callback compares the
 * user it asked for with targetUserId and returns early on a mismatch, so targetUserId must be set
 * before loading starts. Clicks reach onClick directly, or reach accept through RxViewUtils, and
 * act on the shared fields micNumber, micLocked, micMuted, friendState, roomId and targetUserId
 * that the card response fills. initData has to run before showUser, because it binds every view
 * that showUser and the callbacks touch.
 */
package com.belvolio.room.slice;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.room.gift.MaskClickEvent;
import com.belvolio.room.gift.OpenInputEvent;
import com.belvolio.room.gift.RoomUserInfo;
import com.belvolio.room.gift.model.ReadMessagesEvent;
import com.belvolio.room.gift.model.TextValue;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.view.MemberCardDialog;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.view.PendantView2;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.IDTextView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.RankTopView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.belvolio.widget.like.TCHeartLayout;
import com.lee.module_base.api.bean.room.KickRoomBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.UserState;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card shown for a user in the audio room, with mic, ban, report and friend actions.
 */
public class RoomUserCardSlice extends BaseSlice<RoomActivity> implements View.OnClickListener, Consumer<View> {

    /**
     * banTopText and banBottomText always carry the same label: loadUserCard and the ban success
     * callback in accept both set the two together.
     */
    private TextView banTopText, banBottomText, buddyText;
    private UserHeadImage headImage;
    private BadgeView badgeView;
    private TextView faceTimesText;
    private View chatButton, addFriendButton, closeButton;
    private IDTextView idView;
    private TextView richesText, charmText;
    private ImageView moreIcon;
    private TCHeartLayout heartLayout;
    private RankTopView richesRankView, charmRankView;
    private PendantView2 pendantView;
    private LinearLayout actionLayout, optionsLayout, inviteLayout;
    private LinearLayout banLayout;
    /**
     * Copied from RoomUserInfo in showUser and passed on to setSexAge; the card response supplies
     * its own sex value directly.
     */
    private int sex;
    /**
     * roomId comes from the RoomUserInfo given to showUser and is sent with every kick, ban, lock,
     * mute and invite request. targetUserId is the user currently shown, and the load callbacks
     * compare against it to drop responses for an earlier user.
     */
    private long roomId, targetUserId;
    /**
     * Kept for the close, chat and ReadMessagesEvent paths; showUser sets them first and the card
     * response overwrites them with server values.
     */
    public String nickName, headPicUrl;
    private ConstraintLayout moreButton, charmLayout, wealthLayout;
    private SVGAImageView richesSvga, charmSvga, nobleSvga;
    private ImageView
        roleIcon, micActionIcon, micKickIcon, muteIcon, inviteIcon, lockIcon, shutIcon, friendIcon,
        charmLevelIcon, charmRankIcon, richesLevelIcon, richesRankIcon, nobleBgIcon, nobleBadgeIcon,
        nobleLevelIcon, nobleFrameIcon, levelIcon;
    /**
     * Raw friend state from the card response: "0" means not a friend, "1" means a request is
     * pending, and anything else is treated as already friends. accept's add-friend case branches
     * on this value.
     */
    private String friendState;
    /**
     * 0 is read as "target is not on a mic" and selects the invite icon and up-mic action; any
     * other value is the seat number passed to kickMic, lockMic, muteMic and downMic.
     */
    private int micNumber = 0;
    /**
     * Both flags are written by the mic-state observer and by loadUserCard, and accept reads them
     * to choose between lock/unlock and mute/unmute.
     */
    private boolean micMuted = false;
    private boolean micLocked = false;
    private LevelView levelView;
    private View medalLayout, nobleBgView;
    private ThreeMedalView medalView;
    private SexAgeView sexAgeView;
    private CountryView countryView;
    private NikeNameTextView nickNameView;
    /**
     * loadUserCard reads this array only for levels 1 to 5, so index 0 is never picked there;
     * level 4, for example, shows levelIcons[4].
     */
    private int[] levelIcons = {
        R.drawable.icon_user_card_level_leve_0, R.drawable.icon_user_card_level_1, R.drawable.icon_user_card_level_2,
        R.drawable.icon_user_card_level_3, R.drawable.icon_user_card_level_4, R.drawable.icon_user_card_level_5};
    /**
     * Null until the first card response stores the dress-up data, and then sent with
     * ReadMessagesEvent when the close button is tapped.
     */
    private DressUpBean dressBean;

    @Override
    protected Animation getCloseAnim() {
        // Paired with getOpenAnim; the base slice plays these when hide or show is called with
        // animation.
        return AnimationUtils.loadAnimation(getActivity(), R.anim.room_user_exit);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.room_user_input);
    }

    @Override
    public void hide(boolean animated) {
        super.hide(animated);
        if (medalView != null) medalView.stopAllAnimations();
        stopSvgaAnimations();
    }

    @Override
    protected void initData() {
        // Events are registered first; bindViewModel then registers the mic-state observer and
        // finishes by calling bindViews, which means every view field is bound once this returns.
        registerEvent();
        bindViewModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent maskClickEvent) {
        hide(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_button:
                hide();
                break;
            case R.id.close_button:
                hide();
                // The event carries the current user's id, name, picture, room and dress-up.
                // dressBean is still null if no card response has arrived yet.
                EventBus.getDefault().post(new ReadMessagesEvent(targetUserId, nickName, headPicUrl, roomId, dressBean));
                break;
            case R.id.imgv_more: {
                // Report (111) is always offered, and room ban (333) is added only when the
                // signed-in user's type is ADMIN. Kick (222) is added for the room host viewing
                // someone else, or for a room admin viewing a target that is neither on mic nor an
                // admin. For example, an admin opening an ordinary member's card sees report and
                // kick.
                ArrayList<DialogList.Item> items = new ArrayList<>();
                items.add((new DialogList.Item(AppUtils.getString(R.string.to_report), 111)));
                if (UserManager.getInstance().getUserBean().getUserType() == Constant.USERTYPE.ADMIN) {
                    items.add((new DialogList.Item(AppUtils.getString(R.string.room_ban), 333)));
                }
                if (getActivity().isRoomHost() && !isSelf) {
                    items.add((new DialogList.Item(AppUtils.getString(R.string.kicked_out_of_the_room), 222,
                        R.color.colorRed)));
                } else if (getActivity().isRoomAdmin() && !isOnMic && !isAdmin) {
                    items.add((new DialogList.Item(AppUtils.getString(R.string.kicked_out_of_the_room), 222,
                        R.color.colorRed)));
                }
                DialogList dialog = new DialogList(getActivity(), getActivity().getString(R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(DialogList.Item item, int position) {
                        // The ids assigned when the menu was built map back to actions here: 333
                        // opens the ban-duration dialog, 111 starts the report screen and 222
                        // opens the kick-type dialog.
                        long itemId = item.itemId;
                        int i = (int) itemId;
                        switch (i) {
                            case 333:
                                showBanDialog();
                                break;
                            case 111:
                                ReportActvity.Companion.start(getActivity(), targetUserId + "");
                                break;
                            case 222:
                                List<DialogList.Item> items = new ArrayList<>();
                                items.add(new DialogList.Item(AppUtils.getString(R.string.kick_type1), 111));
                                items.add(new DialogList.Item(AppUtils.getString(R.string.kick_type2), 222));
                                DialogList dialog = new DialogList(getActivity(), getActivity().getString(R.string.cancel), items
                                    , new DialogList.OnDialogItemClickListener() {

                                    @Override
                                    public void onDialogItemClick(DialogList.Item item, int position) {
                                        // The menu id becomes the kick type sent to the server:
                                        // item 111 gives kickWay 1 and item 222 gives kickWay 2.
                                        // Any other id would be passed through unchanged.
                                        int kickWay = (int) item.itemId;
                                        switch (kickWay) {
                                            case 111:
                                                kickWay = 1;
                                                break;
                                            case 222:
                                                kickWay = 2;
                                                break;
                                        }
                                        // On success a toast is shown and the card is hidden
                                        // without animation. On error, code 140048 shows the
                                        // insufficient-balance toast and every other code shows
                                        // the generic failure toast.
                                        RoomRequest.kickRoomPrice(targetUserId, roomId, kickWay, new RequestCallback<KickRoomBean>() {

                                            @Override
                                            public void onSuccess(KickRoomBean result) {
                                                ToastUtils.showShort(R.string.success);
                                                hide(false);
                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                LogUtils.i("noble","-------> 免踢 返回码= " + e.getCode());
                                                if (140048 == e.getCode()) {
                                                    ToastUtils.showShort(R.string.insufficient_balance);
                                                } else {
                                                    ToastUtils.showShort(R.string.request_failed);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                dialog.show();
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
            break;
            case R.id.kick_mic:
                // Uses the micNumber found by loadUserCard. The card is hidden whether the request
                // succeeds or fails.
                RoomRequest.kickMic(roomId, micNumber, 1, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hide(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        hide(true);
                    }
                });
                break;
        }
    }

    private void showBanDialog() {
        // Offers three ban lengths built from the same format string: 1, 3 and 7 hours, with ids
        // 111, 222 and 333.
        List<DialogList.Item> items = new ArrayList<>();
        items.add(new DialogList.Item(AppUtils.format(R.string.room_ban_hour, 1), 111));
        items.add(new DialogList.Item(AppUtils.format(R.string.room_ban_hour, 3), 222));
        items.add(new DialogList.Item(AppUtils.format(R.string.room_ban_hour, 7), 333));
        DialogList dialog = new DialogList(getActivity(), getActivity().getString(R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(DialogList.Item item, int position) {
                // time starts at 1, so an unknown id still bans for one hour. Tapping the second
                // item, id 222, sets time to 3 and sends adminBanUser(3, "<targetUserId>").
                int time = 1;
                switch (((int) item.itemId)) {
                    case 111:
                        time = 1;
                        break;
                    case 222:
                        time = 3;
                        break;
                    case 333:
                        time = 7;
                        break;
                }
                // Success hides the card without animation; failure only shows a toast and leaves
                // the card open.
                UserRequest.adminBanUser(time, targetUserId + "", new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShort(R.string.success);
                        hide(false);

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_failed);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    private void bindViewModel() {
        // Scoped to the activity, so this slice observes the same RoomMicViewModel instance as
        // anything else in the activity that uses it.
        micViewModel = ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
        String lock = (getActivity().getString(R.string.lock_the_wheat));
        String unlock = (getActivity().getString(R.string.lock_the_wheat));
        getActivity().getString(2131821203);
        getActivity().getString(2131821204);
        getActivity().getString(2131821205);
        getActivity().getString(2131821206);

        // Every mic-state emission hides the card, then recomputes both flags from that single
        // state value and shows the opposite action (the unlock icon while locked, the unmute icon
        // while muted). Finally it forwards the seat index and state to
        // AudioRoomManager.upMicState.
        micViewModel.micState.observe(getActivity(), micStateBean -> {
            hide(true);
            micLocked = micStateBean.state == MicInfo.MIC_STATE_LOCK;
            micMuted = micStateBean.state == MicInfo.MIC_STATE_CLOSE;
            if (micLocked) {
                lockIcon.setImageResource(R.drawable.icon_room_mic_un_lock);
            } else {
                lockIcon.setImageResource(R.drawable.icon_room_mic_lock);
            }
            if (micMuted) {
                muteIcon.setImageResource(R.drawable.icon_room_mic_un_mute);
            } else {
                muteIcon.setImageResource(R.drawable.icon_room_mic_mute);
            }
            AudioRoomManager.getInstance().upMicState(micStateBean.index, micStateBean.state);

        });
        bindViews();
    }

    private void bindViews() {
        // Looks up every view in mRootView. All later code, including showUser, resetViews and the
        // request callbacks, depends on these fields being set here.
        buddyText = mRootView.findViewById(R.id.tv_delta);
        richesLevelIcon = mRootView.findViewById(R.id.richesLevelIcon);
        richesRankView = mRootView.findViewById(R.id.riches_rank_view);
        charmRankView = mRootView.findViewById(R.id.charm_rank_view);
        charmLevelIcon = mRootView.findViewById(R.id.charmLevelIcon);
        chatButton = mRootView.findViewById(R.id.chat_button);
        heartLayout = mRootView.findViewById(R.id.layout_heart_lay);
        medalView = mRootView.findViewById(R.id.three_medal_view);
        moreButton = mRootView.findViewById(R.id.more_button);
        banLayout = mRootView.findViewById(R.id.ban_layout);
        micKickIcon = mRootView.findViewById(R.id.kick_mic);
        micActionIcon = mRootView.findViewById(R.id.action_mic);
        muteIcon = mRootView.findViewById(R.id.mute_mic);
        lockIcon = mRootView.findViewById(R.id.lock_mic);
        banBottomText = mRootView.findViewById(R.id.ban_bottom_text);
        inviteLayout = mRootView.findViewById(R.id.invite_layout);
        optionsLayout = mRootView.findViewById(R.id.ctrl_mic_layout);
        actionLayout = mRootView.findViewById(R.id.user_options_layout);
        inviteIcon = mRootView.findViewById(R.id.invite_mic);
        banTopText = mRootView.findViewById(R.id.ban_top_text);
        faceTimesText = mRootView.findViewById(R.id.face_times_text);
        nobleBgView = mRootView.findViewById(R.id.bg_noble_level);
        moreIcon = mRootView.findViewById(R.id.imgv_more);
        nickNameView = mRootView.findViewById(R.id.user_item_nick);
        badgeView = mRootView.findViewById(R.id.badgeView);
        levelIcon = mRootView.findViewById(R.id.levelIcon);
        sexAgeView = mRootView.findViewById(R.id.sex_age_view);
        countryView = mRootView.findViewById(R.id.country_view);
        headImage = mRootView.findViewById(R.id.user_item_head);
        addFriendButton = mRootView.findViewById(R.id.add_friend_button);
        idView = mRootView.findViewById(R.id.id_text_view);
        richesText = mRootView.findViewById(R.id.riches_value);
        charmText = mRootView.findViewById(R.id.charm_value);
        wealthLayout = mRootView.findViewById(R.id.wealth_level_layout);
        charmLayout = mRootView.findViewById(R.id.charm_level_layout);
        closeButton = mRootView.findViewById(R.id.close_button);
        medalLayout = mRootView.findViewById(R.id.medal_layout);
        pendantView = mRootView.findViewById(R.id.pendant_view);
        nobleBgIcon = mRootView.findViewById(R.id.noble_bg_view);
        nobleBadgeIcon = mRootView.findViewById(R.id.noble_bg_top_view);
        nobleLevelIcon = mRootView.findViewById(R.id.noble_effect_view);
        nobleFrameIcon = mRootView.findViewById(R.id.nobleLevelLabel);
        nobleSvga = mRootView.findViewById(R.id.noble_svga_frame_view);
        roleIcon = mRootView.findViewById(R.id.roleFlag);
        friendIcon = mRootView.findViewById(R.id.friend_icon);
        shutIcon = mRootView.findViewById(R.id.shutIcon);
        levelView = mRootView.findViewById(R.id.level_view);

        // These four, plus idView and nobleBgIcon, are routed to onClick.
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        micKickIcon.setOnClickListener(this);
        // This listener is replaced as soon as a card response calls bindSurfingCopy, which
        // installs the copy-to-clipboard listener on idView.
        idView.setOnClickListener(this);
        richesRankIcon = mRootView.findViewById(R.id.richesRankIcon);
        charmRankIcon = mRootView.findViewById(R.id.charmRankIcon);
        richesSvga = mRootView.findViewById(R.id.svga_riches_view);
        charmSvga = mRootView.findViewById(R.id.svga_charm_view);

        nobleBgIcon.setOnClickListener(this);

        // Passing this as a Consumer<View> routes these clicks to accept; most calls also pass 200
        // as an extra argument to RxViewUtils.
        RxViewUtils.setOnClickListeners(inviteIcon, this);
        RxViewUtils.setOnClickListeners(banTopText, this);
        RxViewUtils.setOnClickListeners(addFriendButton, this, 200);
        RxViewUtils.setOnClickListeners(muteIcon, this, 200);
        RxViewUtils.setOnClickListeners(lockIcon, this, 200);
        RxViewUtils.setOnClickListeners(banBottomText, this, 200);
        RxViewUtils.setOnClickListeners(wealthLayout, this, 200);
        RxViewUtils.setOnClickListeners(charmLayout, this, 200);
        RxViewUtils.setOnClickListeners(micActionIcon, this, 200);
        RxViewUtils.setOnClickListeners(headImage.getHead(), this, 200);
        RxViewUtils.setOnClickListeners(chatButton, this, 200);
        RxViewUtils.setOnClickListeners(shutIcon, this, 200);
        RxViewUtils.setOnClickListeners(levelIcon, this, 200);

    }

    private void stopSvgaAnimations() {
        // Null checks let this run from hide or resetViews even if the SVGA views were not found,
        // and only animations still playing are stopped.
        if (richesSvga != null && richesSvga.isAnimating()) {
            richesSvga.stopAnimation();
        }
        if (charmSvga != null && charmSvga.isAnimating()) {
            charmSvga.stopAnimation();
        }
    }

    private RoomMicViewModel micViewModel;



    private void loadUserCard(RoomUserInfo roomUserInfo) {

        // Starts the room-card request here and the profile request below. Neither waits for the
        // other, and each applies its own part of the card when it returns.
        RoomRequest.getUserCard(roomUserInfo.roomId, roomUserInfo.userId, new RequestCallback<RoomUserCardBean>() {
            @Override
            public void onSuccess(RoomUserCardBean result) {
                if (null != result) {
                    // Drops the response when the card has since been switched to another user.
                    if (targetUserId != result.getUserId()) return;
                    isAdmin = result.isAdmin();
                    roleIcon.setVisibility(View.VISIBLE);
                    // isOnMic is reset and then set to true only when the target is the room's own
                    // user, whose role icon is drawn in that case.
                    isOnMic = false;

                    RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                    // count records whether any role icon was chosen. For a member who is also an
                    // admin, the admin icon is set last and wins (count 2); with no match, the
                    // common icon is used.
                    int count = 0;
                    if (roomInfoBean.getUser() != null) {
                        if (roomInfoBean.getUser().getUserId() == targetUserId) {
                            roleIcon.setImageResource(R.drawable.icon_room_user_card_room_conduc);
                            isOnMic = true;
                            count++;
                        } else {
                            if (result.isMember()) {
                                roleIcon.setImageResource(R.drawable.icon_room_user_card_host);
                                count++;
                            }
                            if (result.isAdmin()) {
                                roleIcon.setImageResource(R.drawable.icon_room_user_card_admin);
                                count++;
                            }
                        }
                    }
                    if (count == 0) {
                        roleIcon.setImageResource(R.drawable.icon_room_user_card_common);
                    }

                    // Only levels 1 to 5 show an icon; 0, negative or higher levels hide it. Level
                    // 2, for example, shows levelIcons[2].
                    int level = result.getLevel();
                    if (level  >= 1 && level  <= 5) {
                        levelIcon.setVisibility(View.VISIBLE);
                        levelIcon.setImageResource(levelIcons[level]);
                    } else {
                        levelIcon.setVisibility(View.GONE);
                    }

                    // For the signed-in user, the server's admin, member and level values are
                    // written back into AudioRoomManager. For anyone else, the face-to-face count
                    // is requested instead.
                    if (UserManager.getInstance().isSelf(result.getUserId())) {
                        AudioRoomManager.getInstance().setAdmin(result.isAdmin());
                        AudioRoomManager.getInstance().setMember(result.isMember());
                        AudioRoomManager.getInstance().setUserMemberLevel(result.getLevel());
                    } else {
                        loadFaceToFaceTimes(targetUserId);
                    }

                    List<MedalBean> medalBeans = result.getMedal();
                    // An empty medal list hides both the medal strip and its container.
                    if (medalBeans.size() > 0) {
                        medalView.setVisibility(View.VISIBLE);
                        medalLayout.setVisibility(View.VISIBLE);
                        medalView.setAnimDatasStr(ItemCache.getMedalImageUrls(medalBeans));
                    } else {
                        medalView.setVisibility(View.GONE);
                        medalLayout.setVisibility(View.GONE);
                        medalView.setAnimDatasStr(ItemCache.getMedalImageUrls(medalBeans));
                    }

                    // Visibility depends on the viewer's role and on micNumber. A plain viewer
                    // sees the options row only on their own card, and on mic the ban row is not
                    // touched in that branch. The host and room admins also get the invite row for
                    // others who are off mic, plus the ban row for seated users.
                    micNumber = result.getMicNumber();
                    if (!getActivity().isRoomHost() && !getActivity().isRoomAdmin()) {
                        if (micNumber == 0) {
                            optionsLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                            micActionIcon.setImageResource(R.drawable.icon_room_mic_invite);
                            banLayout.setVisibility(View.GONE);
                        } else {
                            micActionIcon.setImageResource(R.drawable.icon_room_mic_kick);
                            optionsLayout.setVisibility(isSelf && !getActivity().isRoomHost()
                                ? View.VISIBLE : View.GONE);
                            inviteLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (micNumber == 0) {
                            inviteLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                            optionsLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                            micActionIcon.setImageResource(R.drawable.icon_room_mic_invite);
                            banLayout.setVisibility(View.GONE);
                        } else {
                            micActionIcon.setImageResource(R.drawable.icon_room_mic_kick);
                            // On mic, the options row appears only on the viewer's own card, only
                            // for a non-host, and only outside 1-on-1 rooms, since there the lock
                            // and kick controls are also hidden.
                            optionsLayout.setVisibility(isSelf && !getActivity().isRoomHost()
                                && AudioRoomManager.ROOM_MIC_1V1 != AudioRoomManager.getInstance().getAudioType() ? View.VISIBLE : View.GONE);
                            inviteLayout.setVisibility(View.GONE);

                            // The host can ban anyone seated except themselves, while an admin
                            // cannot ban another admin, themselves, or the room's own user.
                            if (getActivity().isRoomHost()) {
                                banLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                            } else {
                                banLayout.setVisibility(result.isAdmin || isSelf || isOnMic ? View.GONE : View.VISIBLE);
                            }
                        }
                    }



                    // The banned state from the server decides the label on both ban texts.
                    if (result.isBanned()) {
                        banTopText.setText(R.string.baned);
                        banBottomText.setText(R.string.baned);
                    } else {
                        banTopText.setText(R.string.ban);
                        banBottomText.setText(R.string.ban);
                    }

                    setSexAge(result.getSex(), result.getBirthday());
                    idView.showId("" + result.getSurfing(), "#ffffff");
                    bindSurfingCopy(result);
                    nickNameView.setText(result.getNickName());
                    // The server's head picture and sex are written into the dress-up bean before
                    // it is used to draw the head, name and badge.
                    DressUpBean dressUpBean = result.getDressBean();
                    dressUpBean.headPicImage = result.getHeadPicUrl();
                    dressUpBean.sex = result.getSex();
                    headImage.loadDressUp(dressUpBean, true);
                    nickNameView.setDressBean(dressUpBean);
                    badgeView.setBadge(dressUpBean, true);

                    LevelInfoBean levelInfBean = result.getLevelInfoBean();
                    if (null != levelInfBean) {
                        LogUtils.iTag("mydata", "level:" + levelInfBean.getLevel());
                        levelView.setLevel(levelInfBean.getLevel());
                    }
                    // Stored so the close button can pass the same dress-up data with
                    // ReadMessagesEvent.
                    RoomUserCardSlice.this.dressBean = dressUpBean;
                    headPicUrl = result.getHeadPicUrl();
                    nickName = result.getNickName();
                    countryView.setData(result.getCity());

                    // The country view is shown only when the user has a non-empty country; its
                    // data is taken from the city field.
                    if (TextUtils.isEmpty(result.getUserCountry())) {
                        countryView.setVisibility(View.GONE);
                    } else {
                        countryView.setVisibility(View.VISIBLE);
                        countryView.setData(result.getCity());
                    }
                    // The previous SVGA animation is stopped and cleared before the static frame
                    // for this noble type is set, so an earlier user's frame does not stay on
                    // screen. The effect, badge and tag are filled only for a level that
                    // NobleResources accepts as valid.
                    int nobleType = result.getNobleType();
                    nobleBgIcon.setBackgroundResource(NobleResources.getLevelBackgroundId(nobleType));
                    nobleSvga.stopAnimation();
                    nobleSvga.clear();
                    nobleSvga.setImageResource(NobleResources.getLevelFrameId(nobleType));
                    if (NobleResources.isValidLevel(nobleType)) {
                        nobleLevelIcon.setImageResource(NobleResources.getLevelEffectId(nobleType));
                        nobleBadgeIcon.setImageResource(NobleResources.getLevelBadgeEffectId(nobleType));
                        nobleFrameIcon.setImageResource(NobleResources.getLevelTagId(nobleType));
                        nobleFrameIcon.setVisibility(View.VISIBLE);

                        nobleBgView.setVisibility(View.VISIBLE);
                    } else {
                        nobleFrameIcon.setVisibility(View.GONE);
                        nobleBgView.setVisibility(View.GONE);
                    }


                    long pendantId = result.getPendantId();

                    // A pendant id of 0 hides the pendant. A non-zero id that has no entry in the
                    // static resources leaves the view as it was.
                    if (pendantId != 0) {
                        ProfilePendantItemBean profilePendantItemBean =
                            StaticResourceManager.getInstance().getProfilePendant(pendantId);
                        if (profilePendantItemBean != null) {
                            pendantView.setVisibility(View.VISIBLE);
                            pendantView.setRes(UrlManager.getRealHeadPath(profilePendantItemBean.getImage()));
                            pendantView.setState(2);
                        }
                    } else {
                        pendantView.setVisibility(View.GONE);
                    }

                    // Only ranks 1 to 5 make a rank view visible; other ranks leave it as
                    // resetViews left it when the user last changed.
                    RoomUserCardBean.UserTopRankInfoBean rankInfoBean = result.userTopRankInfo;
                    if (null != rankInfoBean) {
                        int charmRank = rankInfoBean.charmRank;
                        int richesRank = rankInfoBean.richesRank;
                        if (charmRank > 0 && charmRank <= 5 && null != charmRankView) {
                            charmRankView.setVisibility(View.VISIBLE);
                            charmRankView.bindRank(true, 2, charmRank);
                        }
                        if (richesRank > 0 && richesRank <= 5 && null != richesRankView) {
                            richesRankView.setVisibility(View.VISIBLE);
                            richesRankView.bindRank(true, 1, richesRank);
                        }
                    }
                    // On the signed-in user's own card the mic flags, friend button and final
                    // overrides below are skipped.
                    if (isSelf) return;
                    // A live seat entry in AudioRoomManager takes precedence over the card's
                    // micNumber and supplies the current lock and mute state.
                    MicInfo micInfo = AudioRoomManager.getInstance().getMicInfoByUserID(targetUserId);
                    if (null != micInfo) {
                        micNumber = micInfo.getMicNumber();
                        // Mic state 2 counts as locked and state 3 as muted, so exactly one
                        // flag, or neither, can be true.
                        RoomUserCardSlice.this.micLocked = micInfo.getMicState() == MicInfo.MIC_STATE_LOCK;
                        RoomUserCardSlice.this.micMuted = micInfo.getMicState() == MicInfo.MIC_STATE_CLOSE;

                    }
                    // 1-on-1 rooms have no lock or kick controls, so both icons are hidden there
                    // and shown in every other room type.
                    if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
                        lockIcon.setVisibility(View.GONE);
                        micKickIcon.setVisibility(View.GONE);
                    } else {
                        lockIcon.setVisibility(View.VISIBLE);
                        micKickIcon.setVisibility(View.VISIBLE);
                    }
                    // As in the observer, each icon shows the action a tap would perform: the
                    // unlock icon while locked and the lock icon otherwise.
                    if (RoomUserCardSlice.this.micLocked) {
                        lockIcon.setImageResource(R.drawable.icon_room_mic_un_lock);
                    } else {
                        lockIcon.setImageResource(R.drawable.icon_room_mic_lock);
                    }

                    if (RoomUserCardSlice.this.micMuted) {
                        muteIcon.setImageResource(R.drawable.icon_room_mic_un_mute);
                    } else {
                        muteIcon.setImageResource(R.drawable.icon_room_mic_mute);
                    }


                    // Saved for accept, which chooses between apply, nothing and open chat from
                    // this value.
                    friendState = result.getFriendState();

                    if (("0").equals(result.getFriendState())) {//不在好友列表
                        friendIcon.setImageResource(R.drawable.icon_user_card_add);
                        buddyText.setText(R.string.add_buddy);
                        addFriendButton.setAlpha(1f);
                        addFriendButton.setEnabled(true);
                    } else if (("1").equals(result.getFriendState())) {//申请中
                        friendIcon.setImageResource(R.drawable.icon_user_card_add);
                        buddyText.setText(R.string.add_buddy);
                        // A pending request keeps the add icon but disables the button and dims it
                        // to half opacity.
                        addFriendButton.setEnabled(false);
                        addFriendButton.setAlpha(0.5f);
                    } else {//在好友列表
                        friendIcon.setImageResource(R.drawable.icon_msg);
                        addFriendButton.setEnabled(true);
                        buddyText.setText(R.string.chat);
                        addFriendButton.setAlpha(1f);
                    }
                    addFriendButton.setVisibility(View.VISIBLE);

                    // Last override of the mic rows: a room admin viewing another admin, or a room
                    // whose type is 2, gets no ban, invite or options rows.
                    if (getActivity().isRoomAdmin() && result.isAdmin || roomInfoBean.getRoomType() == 2) {
                        banLayout.setVisibility(View.GONE);
                        inviteLayout.setVisibility(View.GONE);
                        optionsLayout.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        // Only the "charm" profile key is requested; its data holds both the charm and the riches
        // values and levels.
        List<String> profileKeys = new ArrayList<>();
        profileKeys.add("charm");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean result) {
                // Compares against the user id captured when this load started, so a profile reply
                // for a previous user is ignored.
                if (targetUserId != roomUserInfo.userId) return;
                UserProfileBean.CharmBean charm = result.getCharm();
                if (charm != null) {
                    long charms = charm.getData().getCharm();
                    long riches = charm.getData().getRiches();
                    int richesLevel = charm.getData().getRichesLevel();
                    int charmsLevel = charm.getData().getCharmLevel();
                    // Both totals are shown through NumberUtils.formattNumber, which takes the
                    // value as a string.
                    richesText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(riches)));
                    charmText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(charms)));
                    float richesProgresss = RichCharmLevels.getInstance().getCharmProgress(richesLevel, riches);
                    RichCharmLevels.getInstance().formatPercent(richesProgresss);
                    float charmProgress = RichCharmLevels.getInstance().getRichProgress(charmsLevel, charms);
                    RichCharmLevels.getInstance().formatPercent(charmProgress);
                    // Level, badge and texture icons come from RichCharmLevels for each level. The
                    // two SVGA animations started here are stopped by stopSvgaAnimations on hide
                    // and reset.
                    richesLevelIcon.setImageResource(RichCharmLevels.getInstance().getRichLevelIconId(richesLevel));
                    charmLevelIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelIconId(charmsLevel));
                    richesRankIcon.setImageResource(RichCharmLevels.getInstance().getLevelBadgeId(richesLevel));
                    charmRankIcon.setImageResource(RichCharmLevels.getInstance().getLevelTextureId(charmsLevel));
                    RichCharmLevels.getInstance().playRichAnimation(richesSvga, richesLevel);
                    RichCharmLevels.getInstance().playCharmAnimation(charmSvga, charmsLevel);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, targetUserId, profileKeys);
    }


    public void showUser(RoomUserInfo roomUserInfo) {
        // The invite icon is reset because a tap on invite switches it to the invited state, which
        // would otherwise remain from the previous card.
        inviteIcon.setImageResource(R.drawable.icon_room_mic_invite);
        // Views are cleared only when the user changes; reopening the same user keeps the old
        // values until the new responses arrive.
        if (targetUserId != roomUserInfo.userId) {
            resetViews();
        }
        // Set before loading, because every load callback compares its user against this field.
        this.targetUserId = roomUserInfo.userId;
        loadUserCard(roomUserInfo);
        // On the signed-in user's own card, a non-host gets the options row at once, with the
        // up/down icon taken from AudioRoomManager's on-mic state.
        if (UserManager.getInstance().isSelf(targetUserId) && !getActivity().isRoomHost()) {
            optionsLayout.setVisibility(View.VISIBLE);
            if (AudioRoomManager.getInstance().isOnMic()) {
                micActionIcon.setImageResource(R.drawable.icon_room_mic_kick);
            } else {
                micActionIcon.setImageResource(R.drawable.icon_room_mic_invite);
            }
        }
        // The ID text is shown from the passed-in value first, then replaced by the server value
        // and made copyable once the card loads.
        this.idView.showId(String.valueOf(roomUserInfo.surfing), "#ffffff");
        if (TextUtils.isEmpty(roomUserInfo.country)) {
            countryView.setVisibility(View.GONE);
        } else {
            countryView.setVisibility(View.VISIBLE);
            countryView.setData(roomUserInfo.country);

        }

        // The friend button starts from FriendManager's local list and is overwritten by the
        // server's friendState. Until then a non-friend's button is disabled but shown at full
        // opacity.
        if (FriendManager.getInstance().isFriend(targetUserId)) {
            addFriendButton.setEnabled(true);
            buddyText.setText(R.string.chat);
            addFriendButton.setAlpha(1f);
            friendIcon.setImageResource(R.drawable.icon_msg);
        } else {
            buddyText.setText(R.string.add_buddy);
            addFriendButton.setAlpha(1f);
            addFriendButton.setEnabled(false);
            friendIcon.setImageResource(R.drawable.icon_user_card_add);
        }
        roomId = roomUserInfo.roomId;
        sex = roomUserInfo.sex;
        setSexAge(sex, roomUserInfo.birthday);
        headPicUrl = roomUserInfo.headPic;
        nickName = roomUserInfo.nickName;
        nickNameView.setText(nickName);
        // A missing dress-up falls back to a new bean. When one is passed in, the head picture and
        // sex written below change that same object.
        DressUpBean dressUpBean = roomUserInfo.dressUp != null ? roomUserInfo.dressUp : new DressUpBean();
        nickNameView.setDressBean(dressUpBean);
        badgeView.setBadge(dressUpBean, true);
        levelView.setLevelInfBean(roomUserInfo.levelInfo);
        dressUpBean.headPicImage = roomUserInfo.headPic;
        dressUpBean.sex = roomUserInfo.sex;
        headImage.loadDressUp(dressUpBean, true);
        // The shut icon reflects AudioRoomManager's current state for the target.
        updateShutIcon(AudioRoomManager.getInstance().getUserState(targetUserId));
        show(true);
        // isSelf is recomputed for every user, and the close, chat, friend and action controls are
        // hidden on the signed-in user's own card. The more icon becomes INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        isSelf = roomUserInfo.userId == UserManager.getInstance().getUserId();
        closeButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        chatButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        addFriendButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        moreIcon.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        actionLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载熟人次数
     *
     * @param userId
     */
    private void loadFaceToFaceTimes(long userId) {
        // The result string is inserted into one of two messages, chosen by whether the user is in
        // FriendManager's list. It is dropped if the card has moved to another user or is no
        // longer showing.
        UserRequest.getFaceToFaceTimes(userId + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (targetUserId != userId) return;
                if (!isShow()) return;
                if (FriendManager.getInstance().isFriend(userId)) {
                    faceTimesText.setText(String.format(getActivity().getString(R.string.chat_your_friends), result));
                } else {
                    faceTimesText.setText(String.format(getActivity().getString(R.string.user_is_on_the_seat), result));
                }
                faceTimesText.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void updateShutIcon(UserState userState) {
        // A shut user gets the shut-mic icon; every other state shows the normal mute icon.
        if (userState.isShut()) {
            shutIcon.setImageResource(R.drawable.icon_shurt_mic_user);
        } else {
            shutIcon.setImageResource(R.drawable.icon_room_mic_mute);
        }
    }

    private void setSexAge(int sex, long birthday) {
        // Note the argument order: bindAgeSex takes the birthday first and the sex second.
        sexAgeView.bindAgeSex(birthday, sex);
    }

    public void resetViews() {
        // Clears per-user state and views so the previous user's role, ranks, mic flags, numbers,
        // level icons and animations do not show while the new user loads. The friend button is
        // disabled and dimmed until a response sets it again.
        isOnMic = false;
        roleIcon.setVisibility(View.GONE);
        nickNameView.setText("");
        idView.setText("");
        countryView.setData("");
        headImage.setImageResource(0);
        if (null != charmRankView)
            charmRankView.setVisibility(View.INVISIBLE);
        if (null != richesRankView)
            richesRankView.setVisibility(View.INVISIBLE);
        micLocked = false;
        micMuted = false;
        addFriendButton.setAlpha(0.5f);
        addFriendButton.setEnabled(false);
        richesText.setText("0");
        charmText.setText("0");
        banLayout.setVisibility(View.GONE);
        inviteLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
        stopSvgaAnimations();
        richesLevelIcon.setImageResource(0);
        richesRankIcon.setImageResource(0);
        charmLevelIcon.setImageResource(0);
        charmRankIcon.setImageResource(0);
    }


    private void bindSurfingCopy(RoomUserCardBean roomUserCardBean) {
        // Replaces idView's click listener so that a tap copies this card's surfing value as plain
        // text and confirms it with a toast; if the clipboard service is null, nothing happens.
        idView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (null != cmb) {
                    cmb.setPrimaryClip(ClipData.newPlainText("", roomUserCardBean.getSurfing() + ""));
                    ToastUtils.showShort(AppUtils.getString(R.string.copy_success));
                }
            }
        });
    }
    /**
     * Package-visible; set in showUser and read by the more-menu, the card callback and the
     * options visibility logic.
     */
    boolean isSelf;
    /**
     * Taken from the card response and used in the more-menu to keep admins from kicking another
     * admin.
     */
    private boolean isAdmin = false;
    /**
     * True only when the target is the room's own user; used in the more-menu and in the ban-row
     * rule.
     */
    boolean isOnMic = false;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_room_user_card;
    }




    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.chat_button:
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                // A room that has chat switched off blocks the action with a toast; a null room
                // info lets it through.
                if (null != roomInfoBean && !roomInfoBean.isShowChat()) {
                    ToastUtils.showShort(R.string.host_close_chat);
                    return;
                }
                // Posts the event that opens the input and then the nickname text, before hiding
                // the card.
                EventBus.getDefault().post(new OpenInputEvent());
                EventBus.getDefault().post(new TextValue(nickName));
                hide();
                break;
            case R.id.lock_mic:
                // The lock and mute cases call the opposite action to the cached flag, using
                // micNumber and roomId. The card is then refreshed by the mic-state observer,
                // which hides it.
                if (micLocked) {
                    if (micViewModel != null) micViewModel.unlockMic(micNumber, roomId);
                } else {
                    if (micViewModel != null) micViewModel.lockMic(micNumber, roomId);
                }
                break;
            case R.id.mute_mic:
                if (micMuted) {
                    if (micViewModel != null) micViewModel.unmuteMic(micNumber, roomId);
                } else {
                    if (micViewModel != null) micViewModel.muteMic(micNumber, roomId);
                }
                break;
            case R.id.add_friend_button:
                if (("0").equals(friendState)) {//不在好友列表
                    // Only the "0" state sends a request. On success the button is disabled and
                    // dimmed, the same look as the pending state, and a heart animation plays.
                    FriendManager.getInstance().applyFriend(targetUserId, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(final String s) {
                            addFriendButton.setEnabled(false);
                            addFriendButton.setAlpha(0.5f);
                            if (null != heartLayout)
                                heartLayout.showHeart();
                        }

                        @Override
                        public void onError(ApiException e) {

                        }
                    });
                } else if (("1").equals(friendState)) {//申请中

                } else {//在好友列表
                    // Opens the chat route with the target's id, name and picture, then hides the
                    // card.
                    ARouter.getInstance().build("chat").withLong("chat_u_id", targetUserId).withString("chat_u_name", nickName).withString("chat_u_pic", headPicUrl).navigation(getActivity());
                    hide();
                }
                break;
            case R.id.wealth_level_layout:
                // The wealth and charm areas show only an explanatory pop-up anchored to the
                // tapped view.
                AppUtils.showPop(AppUtils.getString(R.string.room_Wealth_tip), view, 0, true);

                break;

            case R.id.charm_level_layout:
                AppUtils.showPop(AppUtils.getString(R.string.room_Charm_tip), view, 0, true);

                break;
            case R.id.ban_bottom_text:
            case R.id.ban_top_text:
                // Either ban label sends banUser with 1. On success both labels switch to the
                // banned text; on failure only a toast is shown.
                RoomRequest.banUser(targetUserId, roomId, 1, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        banBottomText.setText(R.string.baned);
                        banTopText.setText(R.string.baned);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(AppUtils.getString(R.string.request_failed));

                    }
                });
                break;
            case R.id.shutIcon:
                UserState state = AudioRoomManager.getInstance().getUserState(targetUserId);
                // This toggles the shared UserState in place: shut becomes NO_SHUT, anything else
                // becomes SHUT. The icon is then refreshed and the new state is pushed to the room
                // manager.
                if (state.isShut()) {
                    state.state = UserState.NO_SHUT;
                } else {
                    state.state = UserState.SHUT;
                }
                updateShutIcon(state);

                AudioRoomManager.getInstance().changeUserState(targetUserId, state.state);
                break;
            case R.id.levelIcon:
                // Tapping the level icon opens the member card dialog and leaves this card open.
                new MemberCardDialog(getActivity()).show();
                break;
            case R.id.action_mic:
                if (micNumber == 0) {
                    // The first tap shows the record-audio prompt. onPermissionGranted clears
                    // the flag and goes up on mic, so later taps skip the prompt. An error
                    // keeps the flag set, so the next tap asks again.
                    if (AudioRoomManager.getInstance().request_audio_permission) {
                        PermissionRequest.PermissionBuilder from = PermissionRequest.PermissionBuilder.from(getActivity());
                        from.withPermissions(Manifest.permission.RECORD_AUDIO);
                        from.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
                            @Override
                            public void onPermissionGranted() {
                                AudioRoomManager.getInstance().request_audio_permission = false;
                                AudioRoomManager.getInstance().upMic(2, true, false);
                            }

                            @Override
                            public void onPermissionError(Throwable error) {
                                AudioRoomManager.getInstance().request_audio_permission = true;
                            }
                        });
                    } else {
                        AudioRoomManager.getInstance().upMic(2, true, false);
                    }
                } else {
                    // A seated target is taken down from their seat number. The card is hidden
                    // right after, without waiting for any permission prompt or request result.
                    AudioRoomManager.getInstance().downMic(micNumber);

                }
                hide();
                break;
            case R.id.iv_face_icon: {

                // Opens the target's profile screen by passing the user id as a string.
                ARouter.getInstance().build("user_profile")
                    .withString("userId", targetUserId + "")
                    .navigation(getActivity());

            }
            break;
            case R.id.invite_mic: {
                // The invited icon is shown before the request returns, and the error path puts
                // the invite icon back. Error 140004 shows the inactive-user toast; other errors
                // show the generic failure toast.
                inviteIcon.setImageResource(R.drawable.icon_room_mic_invited);
                RoomRequest.inviteMic(targetUserId, roomId, 2, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hide();
                    }

                    @Override
                    public void onError(ApiException e) {
                        inviteIcon.setImageResource(R.drawable.icon_room_mic_invite);
                        if (e.getCode() == 140004) {
                            ToastUtils.showShort(AppUtils.getString(R.string.user_inactive));
                        } else {
                            ToastUtils.showShort(AppUtils.getString(R.string.request_failed));
                        }

                    }
                });
            }
            break;
        }
    }
}
