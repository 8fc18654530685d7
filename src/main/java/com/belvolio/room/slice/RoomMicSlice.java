/*
 * Turns AudioRoomManager's mic list into a grid of seat views, keeps each seat's view in step with
 * room events, and plays seat effects: special faces, emoji images, gifts and a gift-combo
 * roulette. rebuildMicViews clears the grid and adds one MicViewHolder per MicInfo through
 * addMicView, which picks a layout by audio type, and bindMicInfo fills each view and sets its
 * click behaviour. EventBus handlers on the main thread rebind seats from the manager's list or
 * reach a seat through its root view tag, which holds the seated user id or 0 for an empty seat.
 * Gifts share giftQueue and the giftIdle flag, so only one queued gift shows at a time. Combos
 * share comboViews and gifCombMessages with MicAnimHandler, which steps through the seats and ends
 * on the target through flushGifCombs.
 */
package com.belvolio.room.slice;

import android.Manifest;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.audio.dialog.MicInviteDialog;
import com.belvolio.effect.EmojiInfo;
import com.belvolio.effect.EmojiManager;
import com.belvolio.effect.ShakeUtils;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.room.gift.GiftDisplayItem;
import com.belvolio.room.gift.RoomUserInfo;
import com.belvolio.room.gift.model.IntValueHolder;
import com.belvolio.room.gift.model.MicEditEndEvent;
import com.belvolio.room.gift.model.MicEditStartEvent;
import com.belvolio.room.gift.model.MicHideChangeEvent;
import com.belvolio.room.view.GiftFlyAnimator;
import com.belvolio.room.view.MicViewHolder;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.belvolio.util.NobleResources;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.event.RoomAttrShowChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotResetEvent;
import com.lee.module_base.api.bean.event.RoomMicVolumeEvent;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGifCombMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomInviteMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lives inside a RoomActivity; getActivity() supplies the inflater, dialogs and the host and admin
 * checks used when a seat is tapped.
 */
public class RoomMicSlice extends BaseSlice<RoomActivity> {

    /**
     * Seat views keyed by mic number; rebuildMicViews numbers placeholder seats from 1. Filled
     * only by the two addMicView variants and emptied only by clearMicViews.
     */
    private Map<Integer, MicViewHolder> micViewMap = new HashMap<>();
    private LinearLayout micContainer;
    private MicInviteDialog inviteDialog;
    /**
     * Count of seats placed since the last clear; the layout methods use it to pick the row and
     * the position in the row, so it must be reset whenever the container is emptied.
     */
    private int addedMicCount = 0;
    /**
     * Seats per row for addMicViewSimple, set by rebuildMicViews from the audio type; 0 is read as
     * 5 by both layout methods.
     */
    private int columnCount = 0;
    /**
     * While true, seat taps toggle hidden state instead of opening menus, and hidden seats stay
     * visible so they can be shown again.
     */
    private boolean editMode = false;
    /**
     * Normal gifts waiting to be shown; highlighted gifts never enter it.
     */
    private LinkedBlockingQueue<GiftDisplayItem> giftQueue = new LinkedBlockingQueue<>();
    /**
     * True when no queued gift is on screen; playGift sets it false once it finds a seat, and
     * playNextGift sets it true again.
     */
    private boolean giftIdle = true;
    /**
     * Seats taking part in the current combo roulette, in on-mic order; the handler's frame
     * numbers index into it modulo its size.
     */
    private List<MicViewHolder> comboViews = new ArrayList<>();
    /**
     * Combo messages collected while a roulette runs; flushGifCombs reposts each one once and then
     * clears the list.
     */
    private List<RoomGifCombMessage> gifCombMessages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_slice_mic;
    }

    @Override
    protected void initData() {
        // Handlers are registered before the seats exist, so micViewMap lookups in them must
        // tolerate missing seats.
        registerEvent();
        micContainer = mRootView.findViewById(R.id.ll_room_mic_container);
        // Special faces start allowed; flushGifCombs, clearMicViews and playFaceAsset set this
        // back to true.
        AudioRoomManager.getInstance().setCanSpecialFace(true);
        rebuildMicViews();
        RoomMicViewModel roomMicViewModel = ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);
        roomMicViewModel.timerTick.observe(getActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Acts on every second tick: with ticks 1, 2, 3, 4 only 2 and 4 wobble the visible
                // soul gem views.
                if (aLong%2 == 0) {
                    for (Map.Entry<Integer, MicViewHolder> entry: micViewMap.entrySet()) {
                        MicViewHolder viewHolder = entry.getValue();
                        if (viewHolder.soulGemView != null && viewHolder.soulGemView.getVisibility() == View.VISIBLE) {
                            ShakeUtils.wobble(viewHolder.soulGemView);
                        }
                    }
                }
            }
        });
        // Seat state changes from the view model go straight to the manager; the seat views are
        // redrawn later by the events the manager raises.
        roomMicViewModel.micState.observe(getActivity(), micStateBean -> AudioRoomManager.getInstance().upMicState(micStateBean.index, micStateBean.state));
    }

    /**
     * 邀请上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteMic(RoomInviteMicMessage roomInviteMicMessage) {
        // The dialog is created once and reused for every invite until the slice is destroyed.
        if (inviteDialog == null) {
            inviteDialog = new MicInviteDialog(getActivity());
        }
        inviteDialog.showInvite(roomInviteMicMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micChange(MicChangeEvent micChangeEvent) {
        // Rebinds every seat from the manager's current list, so any change in users, state or
        // names shows at once.
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        for (MicInfo micInfo : micInfoList) {
            MicViewHolder micHolder = micViewMap.get(micInfo.getMicNumber());
            bindMicInfo(micHolder, micInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micHotChange(RoomMicHotChangeEvent micChangeEvent) {
        // Only the seat whose mic number matches the message is updated; the loop stops at the
        // first match.
        if (micChangeEvent != null && micChangeEvent.message != null) {
            List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
            for (MicInfo micInfo : micInfoList) {
                if (micInfo.getMicNumber() == micChangeEvent.message.micNumber) {
                    micInfo.setMicHot(micChangeEvent.message.roomMicHot);
                    MicViewHolder micHolder = micViewMap.get(micInfo.getMicNumber());
                    bindMicInfo(micHolder, micInfo);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micHotReset(RoomMicHotResetEvent micChangeEvent) {
        if (micChangeEvent == null) {
            return;
        }
        // Zeroes the heat value stored in each MicInfo before rebinding, so later rebinds keep
        // showing 0 until a new heat change arrives.
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        for (MicInfo micInfo : micInfoList) {
            {
                micInfo.setMicHot(0L);
                MicViewHolder micHolder = micViewMap.get(micInfo.getMicNumber());
                bindMicInfo(micHolder, micInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicInfo micInfo) {
        // Events for mic numbers that have no seat view are ignored.
        int micIndex = micInfo.getMicNumber();
        MicViewHolder micHolder = micViewMap.get(micIndex);
        if (micHolder != null) {
            bindMicInfo(micHolder, micInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The invite dialog is closed before the seats are released so it does not outlive the
        // activity window.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        clearMicViews();
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        // A new intent can mean a different room or seat count, so the whole grid is rebuilt from
        // the manager's list.
        rebuildMicViews();
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }

    /**
     * 特效表情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RoomSpecialFaceTypeMessage message){
        MicViewHolder micViewHolder;
        // onFinished in playSpecialFace marks a message as shown and reposts it; this early return
        // keeps that repost from starting the animation again.
        if (message.isShow) {
            return;
        }
        // For an all-seats face each seat plays its own copy, except that a seat already animating
        // skips a face sent by another user; the current user's own face always plays.
        if (message.isAll()) {
            for (MicViewHolder holder : micViewMap.values()) {
                if (holder != null && holder.specialFaceView != null && holder.specialFaceView.isAnimating()
                        && message.isAll() && !UserManager.getInstance().isSelf(message.userId)) {
                    continue;
                }
                playSpecialFace(holder,message);
            }
        } else {
            // A null seat here, when the sender is not on mic, is passed on and rejected inside
            // playSpecialFace.
            micViewHolder = findMicViewByUserId(message.getUserId());
            if (micViewHolder != null) {
                if (micViewHolder.specialFaceView != null && micViewHolder.specialFaceView.isAnimating() && message.isAll() && !UserManager.getInstance().isSelf(message.userId)) {
                    return;
                }
            }
            playSpecialFace(micViewHolder,message);
        }
    }

    /**
     * Rebuilds the manager's hide list from scratch: clearing it and then toggling each seat whose
     * micShow is false leaves exactly the hidden seats in it. Mic 1 is never hidden or edited.
     */
    private void setEditMode(boolean mode) {
        this.editMode = mode;
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        AudioRoomManager.getInstance().clearHideList();
        for (MicInfo micInfo : micInfoList) {
            MicViewHolder micViewHolder = micViewMap.get(micInfo.getMicNumber());
            if (micInfo.getMicNumber() != 1 && micViewHolder != null) {
                if (mode) {
                    if (!micInfo.getMicShow()) {
                        AudioRoomManager.getInstance().toggleHide(micInfo.getMicNumber());
                    }
                    // In edit mode hidden seats are shown with their background and a show or hide
                    // icon so the user can tap to change them.
                    micViewHolder.rootView.setVisibility(View.VISIBLE);
                    micViewHolder.avatarBg.setVisibility(View.VISIBLE);
                    if (micViewHolder.hideIcon != null) {
                        micViewHolder.hideIcon.setVisibility(View.VISIBLE);
                        micViewHolder.hideIcon.setImageResource(micInfo.getMicShow() ? R.mipmap.ic_room_mic_show : R.mipmap.ic_room_mic_hide);
                    }
                } else {
                    // Leaving edit mode hides the avatar background for seats with no custom mic
                    // image or with a user, where bindMicInfo keeps it hidden too.
                    if (TextUtils.isEmpty(micInfo.getMicUrl()) || micInfo.getUser() != null) {
                        micViewHolder.avatarBg.setVisibility(View.GONE);
                    }
                    if (micViewHolder.hideIcon != null) {
                        micViewHolder.hideIcon.setVisibility(View.GONE);
                    }
                    if (micInfo.getMicShow()) {
                        micViewHolder.rootView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the seat's space, so the other seats
                        // stay in their grid positions.
                        micViewHolder.rootView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Special faces share the emoji catalogue; the game type of a special face message is used as
     * the emoji id.
     */
    public EmojiInfo getSpecialFaceById(int faceId) {
        return EmojiManager.getInstance().getEmojiById(faceId);
    }

    /**
     * Ends a combo on the seat the roulette stopped on. Like playSpecialFaceAt, it does nothing
     * when comboViews is empty.
     */
    public void flushGifCombs(int i) {
        if (comboViews.isEmpty()) {
            return;
        }
        // The handler passes its last frame number, so with 4 seats and frame 6 the seat at index
        // 2 ends the combo, matching the target chosen in startGifCombAnimation.
        MicViewHolder micViewHolder = comboViews.get(i % comboViews.size());
        if (micViewHolder != null) {
            // Every combo collected during the roulette is reposted with isAddChat set, which
            // receiverGifComb ignores, so each is posted once more and then dropped from the list.
            for (RoomGifCombMessage gifCombMessage : gifCombMessages) {
                gifCombMessage.isAddChat = true;
                EventBus.getDefault().post(gifCombMessage);
            }
            gifCombMessages.clear();
            if(micViewHolder.combView != null) {
                SvgaUtils.playAsset(micViewHolder.combView, "emoj/special/00-0-炸弹-0-true/anim.svga");
            }
            AudioRoomManager.getInstance().setCanSpecialFace(true);
            // The runnable is empty; finishComb only needs something to call when the seat's combo
            // display ends.
            micViewHolder.finishComb(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * Builds the seat list for the roulette and schedules its first step 50 ms later. arg2 is the
     * number of seats in comboViews, n. arg1 is n plus the position i in comboViews of the seat
     * whose mic number matches. With n = 4 and the target at i = 2, arg1 = 6, and the last frame lands on 6
     * % 4 = 2, the target, after one full lap.
     */
    public void startGifCombAnimation(int micNumber) {
        // Only seats the manager reports as on mic and shown take part; seats with no view in
        // micViewMap are skipped.
        List<MicInfo> micInfos = AudioRoomManager.getInstance().getOnMicInfoListShow();
        // Each combo gets a new handler, so its frame counter and delay start from 0 and 200 ms;
        // the weak reference lets the slice be collected while messages are pending.
        MicAnimHandler micAnimHandler = new MicAnimHandler(Looper.getMainLooper(), new WeakReference<>(this));
        int tempIndex = 0;
        Message message = Message.obtain();
        message.what = 1;
        // Clearing here drops the seats of any earlier roulette, so a running handler's later
        // frames index into the new list.
        comboViews.clear();
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfo micInfo = micInfos.get(i);
            if (micInfo == null) {
                continue;
            }
            int micIndex = micInfo.getMicNumber();
            MicViewHolder micHolder = micViewMap.get(micIndex);
            if (micHolder != null) {
                if (micIndex == micNumber) {
                    // The target's position is taken in comboViews, which holds only seats with a
                    // view.
                    tempIndex = comboViews.size();
                }
                // comboViews is emptied at the start of each combo and in clearMicViews.
                comboViews.add(micHolder);
            }
        }
        message.arg2 = comboViews.size();
        message.arg1 = comboViews.size() + tempIndex;
        // If no on-mic seat has a view, arg2 is 0 and playSpecialFaceAt returns at once, so the
        // roulette never starts a second step.
        micAnimHandler.sendMessageDelayed(message, 50);
    }


    /**
     * Returns the first seat whose tag equals the id; empty seats carry tag 0, so looking up id 0
     * can return any empty seat.
     */
    public MicViewHolder findMicViewByUserId(long userId) {
        for (MicViewHolder holder : micViewMap.values()) {
            try {
                // Tags that are not Long are skipped; the catch also covers a holder whose root
                // view is missing.
                if (holder.rootView.getTag() instanceof Long
                        && (long)holder.rootView.getTag() == userId) {
                    return holder;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public void clearMicViews() {
        // Views leave the container first; then every holder is released and the map and counters
        // are reset so the next build starts at row 0.
        micContainer.removeAllViews();
        if (comboViews != null) {
            comboViews.clear();
        }
        if (gifCombMessages != null) {
            gifCombMessages.clear();
        }
        // Releasing the seats drops a pending combo step and the end of a showing gift, so the
        // special-face lock and the gift queue are freed here.
        AudioRoomManager.getInstance().setCanSpecialFace(true);
        giftQueue.clear();
        giftIdle = true;
        // release is called on every holder still in the map; null entries are skipped.
        for (MicViewHolder holder : micViewMap.values()) {
            if(holder == null) {
                continue;
            }
            holder.release();
        }
        micViewMap.clear();
        addedMicCount = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicEditStartEvent micEditStartEvent) {
        // Edit mode uses a darker background; MicEditEndEvent restores the normal one.
        mRootView.setBackgroundResource(com.belvolio.R.color.color_1e1e1e);
        setEditMode(true);
    }


    /**
     * 礼物连击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGifComb(RoomGifCombMessage message){
        // Combos reposted by flushGifCombs carry isAddChat and are skipped, which stops a repost
        // from starting another roulette.
        if(!message.isAddChat){
            gifCombMessages.add(message);
            startGifCombAnimation(message.micNumber);
        }
    }
    /**
     * 房间表情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEmoji(RoomChatMessage roomChatMessage){
        if("RoomFace".equals(roomChatMessage.messageType)){
            String content = roomChatMessage.getMessage();
            try {
                // The message text is an emoji id; a non-numeric text or an unknown id throws and
                // the message is ignored by the empty catch.
                EmojiInfo emojiInfo = EmojiManager.getInstance().getEmojiById(Integer.parseInt(content));
                // Type 1 emojis play their animation asset; any other type shows the still image
                // path.
                if(emojiInfo.getType() == 1){
                    playEmojiFace(emojiInfo.getAnimPath(),roomChatMessage.getUserId(),roomChatMessage.isAll());
                }else{
                    playEmojiFace(emojiInfo.getImagePath(),roomChatMessage.getUserId(),roomChatMessage.isAll());
                }

            }catch (Exception e){
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGift(GiftDisplayItem gift) {
        // The item is looked up by the incoming gift's id and gives the effect time; a missing
        // item means time 0, which shows the plain gift image instead of an effect.
        GiftItemBean itemBean = StaticResourceManager.getInstance().getGiftItem((long) gift.getTheGiftId());
        // Highlighted gifts skip the queue and fly from the sender's seat to the receiver's; both
        // users must be seated or nothing is shown.
        if (gift.highlighted) {
            MicViewHolder senderHolder = null, holder = null;
            int targetId = gift.getTheUserId();
            long senderId = gift.senderId;
            // Scans every seat, since the sender and receiver can be on any two of them or on the
            // same one.
            for (Map.Entry<Integer, MicViewHolder> entry : micViewMap.entrySet()) {
                MicViewHolder viewHolder = entry.getValue();
                try {
                    if (viewHolder.rootView.getTag() instanceof Long) {
                        long uid = (long) viewHolder.rootView.getTag();
                        if (uid == targetId) {
                            holder = viewHolder;
                        }

                        if (uid == senderId) {
                            senderHolder = viewHolder;
                        }
                    }
                }catch (Exception e){

                }

            }
            if(senderHolder != null && holder != null) {
                GiftFlyAnimator animator = new GiftFlyAnimator(getActivity(), senderHolder.giftView, holder.giftView, gift.getImage());
                // The flight takes 500 ms and the gift is shown on the receiver's seat only when
                // it lands.
                animator.startFly(500, new Runnable() {
                    @Override
                    public void run() {
                        if(itemBean != null){
                            playGift(gift.getImage(), gift.getTheUserId(), itemBean.getTime(), gift.getTheGiftId());
                        }else{
                            playGift(gift.getImage(), gift.getTheUserId(), 0, gift.getTheGiftId());
                        }
                    }
                });
            }
        } else {
            // Normal gifts are always queued; one is taken at once only when no other queued gift
            // is on screen, otherwise playNextGift takes it when the current one ends.
            giftQueue.add(gift);
            if (giftIdle) {
                GiftDisplayItem giftItem = giftQueue.poll();
                if (giftItem != null) {
                    if (itemBean != null) {
                        playGift(giftItem.getImage(), giftItem.getTheUserId(), itemBean.getTime(), giftItem.getTheGiftId());
                    }else{
                        playGift(giftItem.getImage(), giftItem.getTheUserId(), 0, giftItem.getTheGiftId());
                    }
                }
            }
        }
    }

    /**
     * 麦位热度显示改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMicChange(RoomAttrShowChangeEvent event) {
        if (event != null) {
            if (event.message != null) {
                // The flag is stored on the room info because bindMicInfo reads it there to decide
                // whether the heat label is shown.
                AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(event.message.roomMicHotAttrValue);
                List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
                for (MicInfo micInfo : micInfoList) {
                    // Turning heat display off also zeroes every stored heat value, so turning it
                    // back on shows 0 until new heat arrives.
                    if (!event.message.roomMicHotAttrValue) {
                        micInfo.setMicHot(0L);
                    }
                    MicViewHolder micHolder = micViewMap.get(micInfo.getMicNumber());
                    bindMicInfo(micHolder, micInfo);
                }
            }
        }

    }


    /**
     * 背景设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicEditEndEvent micEditEndEvent) {
        // Ending edit mode restores the normal background and recomputes seat visibility from
        // micShow.
        mRootView.setBackgroundResource(R.color.color_0dfb43a3);
        setEditMode(false);
    }

    /**
     * 灵魂伴侣宝石更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soulGemUpData(UserMicUpdateSoulCpMessage message) {
        List<UserMicUpdateSoulCpMessage.MicSoulCpBean> micSoulCp = message.getMicSoulCp();
        for (Map.Entry<Integer, MicViewHolder> entry : micViewMap.entrySet()) {
            MicViewHolder viewHolder = entry.getValue();
            // Every gem is hidden first and shown again only for a mic number in the message, so
            // seats missing from the message lose their gem.
            if (viewHolder.soulGemView != null) {
                viewHolder.soulGemView.setVisibility(View.GONE);
                for (UserMicUpdateSoulCpMessage.MicSoulCpBean cpBean : micSoulCp) {
                    // The map key is the mic number, which the message uses to name the seat.
                    if (cpBean.getMicNumber() == entry.getKey()) {
                        viewHolder.soulGemView.setVisibility(View.VISIBLE);
                        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(cpBean.getGoodsId());
                        // The gem image is the gift item named by goodsId; when it is missing the
                        // gem stays visible with no new image and later entries are still checked.
                        if (giftItem != null) {
                            ImageUtil.displayStaticImage(getActivity(), viewHolder.soulGemView, UrlManager.getRealHeadPath(giftItem.getImage()));
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userVolumeChange(RoomMicVolumeEvent roomMicVolumeEvent) {
        // The event names the seat by mic number; volume above 0 starts the wave, 0 or less stops
        // it.
        MicViewHolder viewHolder = micViewMap.get(roomMicVolumeEvent.micNum);
        if (viewHolder != null) {
            LogUtils.i("RoomMicVolumeEvent===" + roomMicVolumeEvent);
            if (viewHolder.waveView != null) {
                if (roomMicVolumeEvent.volume > 0) {
                    viewHolder.waveView.start();
                } else {
                    viewHolder.waveView.stop();
                }
            }
        }
    }

    /**
     * 重建麦位
     */
    private void rebuildMicViews() {
        EmojiManager.getInstance();
        // Rebuilding always starts from an empty grid, so calling it twice never duplicates seats.
        clearMicViews();
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        // ROOM_MIC_1V1 gets two seats per row; ROOM_MIC_9 uses addMicViewAt, which sets its own
        // rows; other types get five.
        if(AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1){
            columnCount = 2;
        }else if(AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_10){
            columnCount = 5;
        }else if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_9) {
            columnCount = 4;
        } else {
            columnCount = 5;
        }
        int micCount = AudioRoomManager.getInstance().getRoomInfoBean().getMicCount();
        // With no mic data yet, placeholder seats numbered from 1 to the room's mic count are
        // added to the list returned by the manager, so the grid still shows the right number of
        // empty seats.
        if (micInfoList.size() == 0) {
            for (int i = 0; i <micCount; i++) {
                MicInfo micInfo = new MicInfo();
                micInfo.setRoomId(AudioRoomManager.getInstance().getRoomId());
                micInfo.setMicNumber(i + 1);
                micInfoList.add(micInfo);
            }
        }
        for (MicInfo micInfo : micInfoList) {
            addMicView(micInfo);
        }
    }

    private void playSpecialFace(MicViewHolder holder,RoomSpecialFaceTypeMessage message){
        LogUtils.i("特殊表情====playSpicalFcae==="+message.getUserId());
        // A null holder comes from a sender who is not on mic; nothing is shown then.
        if (holder == null){
            return;
        }
        //空麦位不播放
        if(holder.rootView.getTag() instanceof Long && (long)holder.rootView.getTag() == 0){
            return;
        }
        if (holder.specialFaceView != null) {
            int gameType = message.getGameType();
            int gameValue = message.getGameValue();
            EmojiInfo emojiInfo = getSpecialFaceById(gameType);
            if (emojiInfo == null) {
                return;
            }
            String resultPath;
            // gameValue is 1-based: gameValue 3 picks getPngPaths()[2], while 0 or a value past
            // the array gives an empty path and no result image.
            if(gameValue - 1 >=0 && gameValue - 1 < emojiInfo.getPngPaths().length){
                resultPath = emojiInfo.getPngPaths()[gameValue - 1];
            }else{
                resultPath = "";
            }
            holder.specialFaceView.setVisibility(View.VISIBLE);
            // Replaces any earlier callback on this view, so only the latest face on a seat
            // handles the end of the animation.
            holder.specialFaceView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    LogUtils.i("特殊表情====finish==="+message.getUserId());
                    holder.specialFaceView.setVisibility(View.GONE);
                    // Marked shown before reposting, so receiveMessage ignores the repost while
                    // other subscribers still see the finished face.
                    message.isShow = true;
                    // Reposted only when the seat still holds the sender, so a copy played on
                    // another seat in an all-seats face is not posted again.
                    if(holder.rootView.getTag() instanceof Long && message.getUserId() == (long)holder.rootView.getTag()){
                        EventBus.getDefault().post(message);
                    }
                    // The result image appears only after the animation ends; for the sender this
                    // is also where special faces are allowed again.
                    playFaceAsset(holder, emojiInfo, resultPath, UserManager.getInstance().isSelf(message.userId));
                }
                @Override
                public void onStep(int i, double v) {

                }
                @Override
                public void onRepeat() {
                    LogUtils.i("特殊表情====onRepeat");
                }
                @Override
                public void onPause() {

                }
            });
            // The animation plays without looping, so onFinished runs once per face.
            SvgaUtils.playAssetLoop(holder.specialFaceView, emojiInfo.getAnimPath(), false);
        }
    }

    private void addMicViewSimple(MicInfo micInfo, int index) {
        if (columnCount == 0) {
            columnCount = 5;
        }
        LinearLayout layout;
        // A new row starts each time the count reaches a multiple of columnCount: with 5 per row,
        // seats 0 to 4 fill row 0 and seat 5 opens row 1.
        if ((addedMicCount % columnCount == 0)) {
            layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setClipChildren(false);
            micContainer.addView(layout, layoutParams);
        } else {
            // The row index is count divided by columnCount; with 5 per row seat 7 goes into child
            // 1.
            layout = (LinearLayout) micContainer.getChildAt(addedMicCount / columnCount);
        }
        MicViewHolder holder = createMicViewHolder(layout, micInfo);
        // The position in the row is index modulo columnCount, which appends because index equals
        // addedMicCount here.
        layout.addView(holder.rootView, index % columnCount);
        micViewMap.put(micInfo.getMicNumber(), holder);

        addedMicCount++;
    }

    private void playFaceAsset(MicViewHolder holder,  EmojiInfo emojiInfo, String resultPath,boolean isSelf){
        // With an image the result stays for the emoji's duration before it is hidden; the
        // sender's lock is freed only after that wait.
        if (!TextUtils.isEmpty(resultPath)) {
            holder.faceResultView.setVisibility(View.VISIBLE);
            ImageUtil.displayAssetsFile(holder.faceResultView, resultPath);
            holder.faceResultView.postDelayed(() -> {
                if(isSelf){
                    AudioRoomManager.getInstance().setCanSpecialFace(true);
                }
                //播放完毕，隐藏静态图。
                if (getActivity() != null && !getActivity().isFinishing()) {
                    holder.faceResultView.setVisibility(View.GONE);
                }
            }, emojiInfo.getDuration());
        }else{
            if(isSelf){
                AudioRoomManager.getInstance().setCanSpecialFace(true);
            }
        }
    }
    //播放表情图片
    private void playEmojiFace(String path, long userId,boolean isAll) {
        // ROOM_MIC_1V1 rooms never show emoji images on seats, and user 0 is never looked up
        // because empty seats are tagged 0.
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            return;
        }
        if (userId == 0) {
            return;
        }
        // An all-seats emoji goes to every seat; playGiftImage skips the empty ones.
        if (isAll) {
            for (MicViewHolder holder : micViewMap.values()) {
                playGiftImage(holder, path);
            }
        } else {
            MicViewHolder holder = findMicViewByUserId(userId);
            playGiftImage(holder, path);
        }

    }
    //播放礼物
    private void playGiftImage(MicViewHolder holder, String path){
        if(holder != null && holder.rootView != null){

            // Tag 0 marks an empty seat, which shows no image.
            if(holder.rootView.getTag() instanceof Long && (long)holder.rootView.getTag() == 0){
                return;
            }
            // The path suffix picks the loader: paths ending in gif play as animation, others load
            // as a still image.
            if (path.endsWith("gif")) {
                ImageUtil.displayAssetsGif(holder.giftView, path);
            } else {
                ImageUtil.displayAssetsFile(holder.giftView, path);
            }
            // When the image display ends, the next queued gift, if any, is shown through the
            // emoji path.
            holder.showGift(() -> {
                GiftDisplayItem giftItem = giftQueue.poll();
                LogUtils.i("roomMicSlice====我在播放队列里面的礼物图片2");
                if (giftItem != null) {
                    playEmojiFace(giftItem.getImage(), giftItem.getTheUserId(),false);
                }
            }, 0);
        }

    }

    //播放礼物
    private void playGift(String path, long userId, long anim, long giftId) {
        // Same guards as playEmojiFace; a gift returned here leaves giftIdle unchanged, so
        // playNextGift goes on to the next queued gift.
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            return;
        }
        if (userId == 0) {
            return;
        }
 
        // A receiver who is not seated drops the gift without marking the queue busy.
        MicViewHolder holder = findMicViewByUserId(userId);

        if (holder == null) {
            return;
        }

        // Set before the display starts, so a gift arriving meanwhile is queued instead of shown
        // over this one.
        giftIdle = false;

        // A positive effect time uses the larger effect view for that long; 0 uses the plain gift
        // view.
        if (anim > 0) {
            if (holder.giftEffectView != null) {
                holder.giftEffectView.setLoops(0);
                holder.giftEffectView.clearAnimation();

                // When no special animation is played, the gift's own resource is shown if the
                // catalogue has one, otherwise the given path.
                if (!SvgaUtils.playGiftSpecial(holder.giftEffectView, giftId, null)) {
                    GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(giftId);
                    if (giftItemBean != null && !TextUtils.isEmpty(giftItemBean.getResource())) {
                        path = giftItemBean.getResource();
                    }

                    if (path.endsWith("gif")) {
                        ImageUtil.displayGif(holder.giftEffectView, UrlManager.getRealHeadPath(path));
                    } else {
                        ImageUtil.displayStaticImage(getActivity(), holder.giftEffectView, UrlManager.getRealHeadPath(path));
                    }
                }

                // The effect view's end starts the next queued gift, so gifts play one after
                // another.
                holder.showGiftEffect(() -> {
                    playNextGift();

                }, anim);
            }
        } else if (holder.giftView != null) {
            if (path.endsWith("gif")) {
                ImageUtil.displayGif(holder.giftView, UrlManager.getRealHeadPath(path));
            } else {
                ImageUtil.displayStaticImage(getActivity(), holder.giftView, UrlManager.getRealHeadPath(path));
            }

            holder.showGift(() -> {

                playNextGift();
            }, anim);
        }
        // With no view to show this gift on, the next queued gift is tried at once. Otherwise it
        // starts when this one's display ends, using its own effect time.
        if (anim > 0 ? holder.giftEffectView == null : holder.giftView == null) {
            playNextGift();
        }
    }

    private void playNextGift() {
        giftIdle = true;
        GiftDisplayItem giftItem;
        // Drains the queue until a gift is actually shown: with the queue holding A for a user off
        // mic and then B for a seated user, A is dropped, B is shown and the loop stops because
        // playGift cleared giftIdle.
        while (giftIdle && (giftItem = giftQueue.poll()) != null) {
            GiftItemBean itemBean = StaticResourceManager.getInstance().getGiftItem((long) giftItem.getTheGiftId());
            playGift(giftItem.getImage(), giftItem.getTheUserId(), itemBean != null ? itemBean.getTime() : 0, giftItem.getTheGiftId());
        }
    }

    private void addMicView(MicInfo micInfo) {
        // ROOM_MIC_9 rooms use a fixed layout of one large seat over rows of four; all other types
        // use the plain grid.
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_9) {
            addMicViewAt(micInfo, addedMicCount);
        } else {
            addMicViewSimple(micInfo, addedMicCount);
        }
    }

    private void addMicViewAt(MicInfo micInfo, int uiIndex) {
        if (micInfo == null) {
            return;
        }
        if (columnCount == 0) {
            columnCount = 5;
        }
        LinearLayout layout;
        // Seat 0 gets a row of its own and seats 1, 5, 9 and so on each open a new row, so rows
        // hold seat 0, seats 1 to 4 and seats 5 to 8.
        if (uiIndex == 0 || (uiIndex - 1) % 4 == 0) {
            layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setClipChildren(false);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            micContainer.addView(layout, layoutParams);
        } else {
            // Seats 2 to 4 join row 1 and seats 6 to 8 join row 2; any other seat goes to row 0.
            if (uiIndex >= 1 && uiIndex <= 4) {
                layout = (LinearLayout) micContainer.getChildAt(1);
            } else if (uiIndex >= 5 && uiIndex <= 8) {
                layout = (LinearLayout) micContainer.getChildAt(2);
            } else {
                layout = (LinearLayout) micContainer.getChildAt(0);
            }
        }
        // A weight-1 spacer goes before each seat after the first in a row, spreading the four
        // seats evenly across the full-width row.
        if ((uiIndex >= 2 && uiIndex <= 4) || (uiIndex >= 6 && uiIndex <= 8)) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, 1);
            linearParams.weight = 1;
            view.setLayoutParams(linearParams);
            layout.addView(view);
        }

        MicViewHolder holder = createMicViewHolder(layout, micInfo);
        // Only seat 0 is enlarged and given a bottom margin so the enlarged view does not crowd
        // the row below.
        if (uiIndex == 0) {
            //第一个麦位放大显示
            holder.rootView.setScaleX(1.2f);
            holder.rootView.setScaleY(1.2f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil.dp2px(8);
            holder.rootView.setLayoutParams(layoutParams);
        }
        layout.addView(holder.rootView);
        micViewMap.put(micInfo.getMicNumber(), holder);

        addedMicCount++;
    }

    private MicViewHolder createMicViewHolder(ViewGroup parent, MicInfo info) {
        // ROOM_MIC_1V1 uses its own item layout, sized as a square half the screen wide.
        int layoutId = AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1 ? R.layout.room_fragment_item_audio : R.layout.room_fragment_item_mic;
        View itemView = getActivity().getLayoutInflater().inflate(layoutId, parent, false);
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenWidth() / 2));
        }
        MicViewHolder holder = new MicViewHolder(itemView);
        // The holder is bound before it is added to its row, so it appears with its final content.
        bindMicInfo(holder, info);
        return holder;
    }

    private void bindMicInfo(MicViewHolder holder, MicInfo info) {
        // A null info removes the seat view from the first row.
        if (info == null) {
            if (micContainer != null) {
                ((LinearLayout) micContainer.getChildAt(0)).removeView(holder.rootView);
            }
            return;
        }
        // Each bind starts from a visible seat; the last step hides it again if the seat is marked
        // hidden outside edit mode.
        holder.rootView.setVisibility(View.VISIBLE);
        // The mute icon follows MIC_STATE_CLOSE whether or not a user is seated.
        if(info.getMicState() == MicInfo.MIC_STATE_CLOSE){
            if(holder.muteIcon != null){
                holder.muteIcon.setVisibility(View.VISIBLE);
            }
        }else{
            if(holder.muteIcon != null){
                holder.muteIcon.setVisibility(View.GONE);
            }
        }
        // Host marks and decorations are reset before the seat is filled, so nothing from a
        // previous occupant or the owner view carries over.
        if(holder.avatarBg != null) {
            holder.avatarBg.setVisibility(View.GONE);
        }
        if(holder.hostFlag != null){
            holder.hostFlag.setVisibility(View.GONE);
        }
        MicInfo.UserBean user = info.getUser();
        if (holder.nickNameView != null) {
            holder.nickNameView.setDressBean(new DressUpBean());
        }
        // Heat shows only in ROOM_MIC_10, ROOM_MIC_15 and ROOM_MIC_9 rooms and only while the
        // room's heat display flag is on.
        if (holder.micHotView != null) {
            if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_10
                    || AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_15
                    || AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_9) {
                if(AudioRoomManager.getInstance().getRoomInfoBean() != null
                        && AudioRoomManager.getInstance().getRoomInfoBean().isRoomMicHotShow()){
                    holder.micHotView.setVisibility(View.VISIBLE);

                    // The heat value is formatted by NumberUtils before display.
                    holder.micHotView.setText(NumberUtils.INSTANCE.formatNum(info.getMicHot()));
                }else{
                    holder.micHotView.setVisibility(View.GONE);
                }
            }else{
                holder.micHotView.setVisibility(View.GONE);
            }
        }
        if (user != null) {
            if (holder.nobleIcon != null) {
                int nobleType = user.getNobleType();
                if (NobleResources.isValidLevel(nobleType)) {
                    holder.nobleIcon.setImageResource(NobleResources.getLevelIconId(nobleType));
                    holder.nobleIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.nobleIcon.setVisibility(View.GONE);
                }
            }
            // The shut icon follows the manager's state for this user; shutIcon is used without a
            // null check in this branch.
            if (AudioRoomManager.getInstance().getUserState(user.getUserId()).isShut()) {
                holder.shutIcon.setVisibility(View.VISIBLE);
            } else {
                holder.shutIcon.setVisibility(View.GONE);
            }
            // Noble users get their level colours for the speaking wave; others get one of two
            // fixed colour pairs by sex.
            if (holder.waveView != null) {
                int nobleType = user.getNobleType();
                if (NobleResources.isValidLevel(nobleType)) {
                    holder.waveView.setColor(Color.parseColor(NobleResources.getLevelColor(nobleType)), Color.parseColor(NobleResources.getLevelColorSoft(nobleType)));
                } else {
                    if (user.getSex() == UserBean.SEX_BOY) {
                        holder.waveView.setColor(Color.parseColor("#7320CCFF"), Color.parseColor("#5920CCFF"));
                    } else {
                        holder.waveView.setColor(Color.parseColor("#73FE5CC2"), Color.parseColor("#59FE5CC2"));
                    }
                }

            }
            String name = user.getNickName();
            holder.headView.setVisibility(View.VISIBLE);
            // The user's own dress bean is filled in with the head picture and sex before loading,
            // so the head view and the nickname read the same data.
            DressUpBean dressUpBean = user.getDressBean();
            dressUpBean.headPicImage = user.getHeadPicUrl();
            dressUpBean.sex =  user.getSex();
            if (holder.defaultFrame != null) {
                // A personal head pendant replaces the default frame.
                if (dressUpBean.getHeadPendantId() != 0) {//优先显示个人信息里面的头像框
                    holder.defaultFrame.setVisibility(View.GONE);
                } else {
                    holder.defaultFrame.setVisibility(View.VISIBLE);
                }
            }
            holder.headView.loadDressUp(dressUpBean, true);
            // ROOM_MIC_1V1 seats drop the sex value and the round crop after loading, so the
            // nickname is dressed without the sex value.
            if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
                dressUpBean.sex = 0;
                holder.headView.setCircle(false);
            }
            if(holder.nickNameView != null) {
                holder.nickNameView.setText(name);
                holder.nickNameView.setDressBean(dressUpBean);
            }
            holder.emptyMicView.setVisibility(View.GONE);
            holder.lockView.setVisibility(View.GONE);
            // The tag holds the seated user's id as a Long, which findMicViewByUserId and the gift
            // and face handlers match against.
            holder.rootView.setTag(Long.valueOf(user.getUserId()));
            if (holder.sexAgeView != null) {
                holder.sexAgeView.setVisibility(View.VISIBLE);
                holder.sexAgeView.bindAgeSex(user.getBirthday(), user.getSex());
            }
            if(holder.countryView != null){
                String userCountry = user.getUserCountry();
                holder.countryView.setData(userCountry);
            }
        } else {
            // An empty seat hides every per-user overlay, including any gift or soul gem still
            // shown from the last occupant.
            if (holder.nobleIcon != null) {
                holder.nobleIcon.setVisibility(View.GONE);
            }
            if (holder.shutIcon != null) {
                holder.shutIcon.setVisibility(View.GONE);
            }

            if (holder.soulGemView != null) {
                holder.soulGemView.setVisibility(View.GONE);
            }
            if (holder.giftView != null) {
                holder.giftView.setVisibility(View.GONE);
            }
            if (holder.giftEffectView != null) {
                holder.giftEffectView.setVisibility(View.GONE);
            }
            if (holder.defaultFrame != null) {
                holder.defaultFrame.setVisibility(View.VISIBLE);
            }
            if (holder.waveView != null) {
                holder.waveView.setVisibility(View.GONE);
            }
            // Mic 1 with no user shows the room owner instead of an empty seat. This applies to
            // every audio type except 2, and only when the owner bean is present.
            if (info.getMicNumber() == 1 && AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1
                    && AudioRoomManager.getInstance().getRoomInfoBean() != null
                    && AudioRoomManager.getInstance().getRoomInfoBean().getUser() != null) {
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean == null) {
                    return;
                }
                RoomInfoBean.UserBean userBean = roomInfoBean.getUser();
                if(holder.avatarBg != null) {
                    holder.avatarBg.setVisibility(View.VISIBLE);
                }
                if(holder.hostFlag != null){
                    holder.hostFlag.setVisibility(View.VISIBLE);
                }
                String name = userBean.getHeadPicUrl();
                String nickName = userBean.getNickName();
                holder.headView.setVisibility(View.VISIBLE);
                holder.headView.loadHead(name ,0, 0);
                holder.nickNameView.setText(nickName);
                holder.emptyMicView.setVisibility(View.GONE);
                holder.lockView.setVisibility(View.GONE);
                // The owner's id becomes the tag, so gifts and faces aimed at the owner reach mic
                // 1 even when it is empty.
                holder.rootView.setTag(userBean.getUserId());
                if (holder.sexAgeView != null) {
                    holder.sexAgeView.setVisibility(View.VISIBLE);
                    holder.sexAgeView.bindAgeSex(userBean.getBirthday(), userBean.getSex());
                }
                if(holder.countryView != null){
                    String userCountry = userBean.getUserCountry();
                    holder.countryView.setData(userCountry);
                }
            } else {
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean == null) {
                    return;
                }
                RoomInfoBean.UserBean roomUserBean = roomInfoBean.getUser();
                // Mic 1 also lands here in audio type 2 or with no owner bean, and shows the owner
                // only when the owner bean is present.
                if (info.getMicNumber() == 1) {
                    if(holder.avatarBg != null) {
                        holder.avatarBg.setVisibility(View.VISIBLE);
                    }if(holder.hostFlag != null){
                        holder.hostFlag.setVisibility(View.VISIBLE);
                    }
                    if (roomUserBean !=null) {
                        holder.headView.setVisibility(View.VISIBLE);
                        holder.headView.loadHead(roomUserBean.getHeadPicUrl(),0, 0);
                        if (holder.sexAgeView != null) {
                            holder.sexAgeView.bindAgeSex(roomUserBean.getBirthday(), roomUserBean.getSex());
                        }
                        if (holder.countryView != null){
                            holder.countryView.setData(roomUserBean.getUserCountry());
                        }
                        holder.nickNameView.setText(roomUserBean.getNickName());
                    }
                    holder.emptyMicView.setVisibility(View.GONE);
                } else {

                    // Other empty seats show the empty icon, the seat's custom image if set, and a
                    // label.
                    holder.emptyMicView.setVisibility(View.VISIBLE);
                    String micUrl = info.getMicUrl();
                    if (TextUtils.isEmpty(micUrl)) {
                        if(holder.avatarBg != null){
                            holder.avatarBg.setVisibility(View.GONE);
                        }
                        holder.headView.setVisibility(View.GONE);
                    } else {
                        if(holder.avatarBg != null) {
                            holder.avatarBg.setVisibility(View.VISIBLE);
                        }
                        holder.headView.setVisibility(View.VISIBLE);
                        holder.headView.setBorderColor(R.color.color_0a000000);
                        holder.headView.setHeadData(micUrl);
                    }
                    // The label is the invite text in ROOM_MIC_1V1 rooms, otherwise the seat's
                    // name, or its number when it has no name.
                    if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
                        holder.nickNameView.setText(R.string.room_invite_to_mic);
                    } else if (TextUtils.isEmpty(info.getMicName())) {
                        holder.nickNameView.setText(String.valueOf(info.getMicNumber()));
                    } else {
                        holder.nickNameView.setText(String.valueOf(info.getMicName()));
                    }
                    if (holder.sexAgeView != null) {
                        holder.sexAgeView.setVisibility(View.GONE);
                    }
                    if(holder.countryView != null){
                        holder.countryView.setData("");
                    }
                }
                // Every seat that reaches this branch is tagged 0, so lookups by user id do not
                // find it.
                holder.rootView.setTag(0l);
                // State 0 and MIC_STATE_NOMAL both show an open seat; a locked seat shows the lock
                // instead of the empty icon; a closed seat stays open but keeps the mute icon set
                // earlier.
                switch (info.getMicState()) {
                    case 0:
                    case MicInfo.MIC_STATE_NOMAL:
                        holder.lockView.setVisibility(View.GONE);
                        holder.emptyMicView.setVisibility(View.VISIBLE);
                        if (holder.muteIcon != null) {
                            holder.muteIcon.setVisibility(View.GONE);
                        }
                        break;
                    case MicInfo.MIC_STATE_LOCK:
                        holder.lockView.setVisibility(View.VISIBLE);
                        holder.emptyMicView.setVisibility(View.GONE);
                        if (holder.muteIcon != null) {
                            holder.muteIcon.setVisibility(View.GONE);
                        }
                        break;
                    case MicInfo.MIC_STATE_CLOSE:
                        holder.lockView.setVisibility(View.GONE);
                        holder.emptyMicView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // The listener reads the info given to this bind, so each rebind replaces it with one
        // holding current data.
        holder.rootView.setOnClickListener(v -> {
            // Edit mode toggles the seat's hidden state, updates its icon and posts
            // MicHideChangeEvent; mic 1 ignores taps while editing.
            if (editMode) {
                if (info.getMicNumber() != 1) {
                    boolean show = AudioRoomManager.getInstance().toggleHide(info.getMicNumber());
                    if (holder.hideIcon != null) {
                        if (show) {
                            holder.hideIcon.setImageResource(R.mipmap.ic_room_mic_show);
                        } else {
                            holder.hideIcon.setImageResource(R.mipmap.ic_room_mic_hide);
                        }
                    }
                    EventBus.getDefault().post(new MicHideChangeEvent());
                }
            } else {
                // Tapping a seated user posts that user's profile data, including the dress bean
                // and noble type.
                if (info.getUser() != null) {
                    RoomUserInfo roomUserInfo = new RoomUserInfo(info.getRoomId(), info.getUser().getUserId(), info.getUser().getNickName(), info.getUser().getHeadPicUrl(), info.getUser().getSex(),
                            info.getUser().getBirthday(), info.getUser().getUserCountry(), info.getUser().getSurfing(), info.getUser().getDressBean(), null, info.getUser().getNobleType());
                    EventBus.getDefault().post(roomUserInfo);
                } else {

                    // An empty mic 1 opens the room owner's profile, built from the room info.
                    if (info.getMicNumber() == 1) {
                        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                        if (roomInfoBean == null) {
                            return;
                        }
                        RoomInfoBean.UserBean userBean = roomInfoBean.getUser();

                        if (userBean != null) {
                            RoomUserInfo roomUserInfo =
                                    new RoomUserInfo(info.getRoomId(), userBean.getUserId(), userBean.getNickName(), userBean.getHeadPicUrl(), userBean.getSex(),
                                            userBean.getBirthday(), userBean.getUserCountry(), userBean.getSurfing(), new DressUpBean(userBean.getHeadPicUrl()), userBean.getLevelInfoBean(), userBean.getNobleType());
                            EventBus.getDefault().post(roomUserInfo);
                        }
                    } else {
                        // On an empty seat, a host or admin gets a seat menu in rooms other than
                        // ROOM_MIC_1V1 and posts IntValueHolder(2) in ROOM_MIC_1V1 rooms; other
                        // users try to take the seat.
                        if (getActivity().isRoomHost() || getActivity().isRoomAdmin()) {
                            if (AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
                                List<DialogList.Item> items = new ArrayList<>();
                                // The number with each item identifies the choice to
                                // MicItemClickListener.
                                items.add(new DialogList.Item(getActivity().getString(R.string.room_invite_to_mic), 555));
                                if (info.getMicState() == MicInfo.MIC_STATE_LOCK) {
                                    items.add(new DialogList.Item(getActivity().getString(R.string.un_lock), 333));
                                } else {
                                    items.add(new DialogList.Item(getActivity().getString(R.string.lock), 444));
                                    if (getActivity().isRoomAdmin() && !AudioRoomManager.getInstance().isOnMic()) {
                                        items.add(new DialogList.Item(getActivity().getString(R.string.room_hug_to_mic), 999));
                                    }
                                }
                                // Mute and unmute are offered only on unlocked seats, chosen by
                                // whether the seat is closed.
                                if (info.getMicState() != MicInfo.MIC_STATE_LOCK) {
                                    if (info.getMicState() == MicInfo.MIC_STATE_CLOSE) {
                                        items.add(new DialogList.Item(getActivity().getString(R.string.un_mute), 777));
                                    } else {
                                        items.add(new DialogList.Item(getActivity().getString(R.string.mute), 666));
                                    }
                                }
                                // Admins already on mic can move to this seat when it is unlocked.
                                if (getActivity().isRoomAdmin() && AudioRoomManager.getInstance().isOnMic() && info.getMicState() != MicInfo.MIC_STATE_LOCK && AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
                                    items.add(new DialogList.Item(getActivity().getString(R.string.room_jump_other_mic), 1111));
                                }
                                // The counts stored under MIC_NAME and MIC_URL are inserted into
                                // the host's seat-name and seat-image items.
                                int MIC_NAME = SPUtils.getInstance().getInt("MIC_NAME");
                                int MIC_URL = SPUtils.getInstance().getInt("MIC_URL");
                                if (getActivity().isRoomHost()) {
                                    items.add(new DialogList.Item(AppUtils.format(R.string.room_set_mic_name, MIC_NAME), 111));
                                    items.add(new DialogList.Item(AppUtils.format(R.string.room_set_mic_url, MIC_URL), 222));
                                }
                                // The listener gets the bound info, so the menu acts on the seat
                                // as it was when tapped.
                                DialogList dialogList = new DialogList(getActivity(), getActivity().getString(R.string.cancel), items, new MicItemClickListener(this, info));
                                dialogList.show();
                            } else {
                                //直播模式的麦位点击事件
                                EventBus.getDefault().post(new IntValueHolder(2));
                            }
                        } else {
                            // A locked seat only shows a toast; any other state lets the user try
                            // to take it.
                            switch (info.getMicState()) {
                                case MicInfo.MIC_STATE_LOCK:
                                    ToastUtils.showShort(R.string.mic_is_lock);
                                    break;
                                default:
                                    // A user already on mic, other than the host, must confirm the
                                    // move before MicJumpListener acts.
                                    if (AudioRoomManager.getInstance().isOnMic() && !getActivity().isRoomHost()) {
                                        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getActivity());
                                        twoButtonDialog.setContent(getActivity().getString(R.string.room_jump_other_mic_tip));
                                        twoButtonDialog.setSure(R.string.sure, new MicJumpListener(this, info));
                                        twoButtonDialog.setCancel(R.string.cancel, null);
                                        twoButtonDialog.show();
                                    } else {
                                        // When the manager asks for it, the record audio
                                        // permission is requested first and MicUpCallback takes
                                        // the seat afterwards; otherwise upMic is called directly.
                                        if (AudioRoomManager.getInstance().request_audio_permission) {
                                            PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getActivity());
                                            builder.withPermissions(Manifest.permission.RECORD_AUDIO);
                                            builder.build().show2(new MicUpCallback(this, info));
                                        } else {
                                            AudioRoomManager.getInstance().upMic(info.getMicNumber());
                                        }

                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Hidden seats keep their space but are not drawn outside edit mode.
        if (!info.getMicShow() && !editMode) {
            holder.rootView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * i is taken modulo comboViews.size(), so frame numbers past the end wrap around the seats.
     * With an empty comboViews nothing is played and the chain stops.
     */
    public void playSpecialFaceAt(Runnable listener, int i, int delay) {
        if (comboViews.isEmpty()) {
            return;
        }
        // The seat at that index shows the combo's still image, and showComb gets the handler's
        // runnable and delay, which is how the next roulette step is scheduled.
        MicViewHolder micViewHolder = comboViews.get(i % comboViews.size());
        SVGAImageView imageView = micViewHolder.combView;
        if (imageView != null) {
            ImageUtil.displayAssetsFile(imageView, "emoj/special/00-0-炸弹-0-true/img.png");
            micViewHolder.showComb(listener, delay);
        }
    }


    /**
     * Drives one combo roulette: each message lights one seat and the seat's display end sends the
     * next message, until the last frame triggers flushGifCombs.
     */
    public static class MicAnimHandler extends Handler {

        /**
         * A weak reference, so a pending step does not keep a destroyed slice alive.
         */
        private final WeakReference<RoomMicSlice> activityRef;
        /**
         * Frame counter for this roulette; it lives on the handler, so each combo's new handler
         * starts at 0.
         */
        private int frame = 0;
        /**
         * Delay handed to showComb for each step, in milliseconds; it grows near the end and is
         * reset when the roulette finishes.
         */
        private int delay = 200;

        public MicAnimHandler(Looper mainLooper, WeakReference<RoomMicSlice> weakReference) {
            super(mainLooper);
            this.activityRef = weakReference;
        }

        public WeakReference<RoomMicSlice> getActivityRef() {
            return activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected slice or a finishing activity ends the roulette without flushing the
            // collected combos.
            RoomMicSlice activity = getActivityRef().get();
            if (activity != null) {
                if (activity.getActivity().isFinishing()) {
                    return;
                }
                // Both limits travel in every message, so each step rebuilds the next message with
                // the same values.
                int lastFrame = msg.arg1;
                int slowAfter = msg.arg2;
                // Frames 0..lastFrame inclusive each light one seat, so there are lastFrame + 1 steps. The
                // next message is sent only from the runnable that playSpecialFaceAt hands to
                // showComb. If the chosen seat has no combView, nothing is sent and the chain
                // stops.
                if (frame <= lastFrame) {
                    activity.playSpecialFaceAt(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.arg1 = lastFrame;
                            message.arg2 = slowAfter;
                            sendMessage(message);
                        }
                    }, frame, delay);
                    // Frames past slowAfter add 50 ms for the following step. With slowAfter = 4 and lastFrame =
                    // 6, frames 0–5 use 200 ms and frame 6 uses 250 ms, so the last steps slow
                    // down.
                    if (frame > slowAfter) {
                        delay += 50;
                    }
                    // Advanced after the step is scheduled, so the step playing now used the old
                    // frame number and delay.
                    frame++;
                } else {
                    // Resetting first leaves the handler ready for reuse before the combo ends on
                    // the target seat.
                    frame = 0;
                    delay = 200;
                    // lastFrame modulo the seat count lands on the target seat chosen in
                    // startGifCombAnimation.
                    activity.flushGifCombs(lastFrame);
                }
            }
        }
    }
}
