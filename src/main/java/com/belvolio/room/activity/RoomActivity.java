/*
 * Hosts an audio room as a set of slices that SliceActivity manages. createSlices builds the
 * slices that always exist, layoutSlice pins each one into a ConstraintSet, and onInited hides
 * most of them and moves the pager to page 1. Other slices and two dialogs are created the first
 * time an EventBus event asks for them, then reused. A back press closes the first visible overlay
 * in a fixed order before leaving. The activity finishes itself when the current user is kicked or
 * when no room id is set on resume.
 */
package com.belvolio.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.audio.dialog.MicHotDialog;
import com.belvolio.audio.dialog.VoiceSettingDialog;
import com.belvolio.audioroom.event.PanelClosedEvent;
import com.belvolio.room.gift.RoomUserInfo;
import com.belvolio.audioroom.event.action.BottomBarBackEvent;
import com.belvolio.audioroom.event.action.FaceSelectEvent;
import com.belvolio.audioroom.event.action.MaskClickEvent;
import com.belvolio.audioroom.event.action.OpenMicHotEvent;
import com.belvolio.room.gift.model.OpenMusicEvent;
import com.belvolio.audioroom.event.action.OpenRoomInfoEvent;
import com.belvolio.audioroom.event.action.OpenVoiceSettingEvent;
import com.belvolio.room.gift.model.ReadMessagesEvent;
import com.belvolio.room.gift.model.RewardClickEvent;
import com.belvolio.audioroom.event.action.RoomActionEvent;
import com.belvolio.audioroom.event.action.SuperWinnerEvent;
import com.belvolio.room.slice.BottomBarSlice;
import com.belvolio.room.slice.ChatInputSlice;
import com.belvolio.room.slice.FaceSlice;
import com.belvolio.room.slice.GiftComboSlice;
import com.belvolio.room.slice.GiftPanelSlice;
import com.belvolio.room.slice.GiftShowSlice;
import com.belvolio.room.slice.RoomActionSlice;
import com.belvolio.room.slice.RoomBackgroundSlice;
import com.belvolio.room.slice.RoomExitSlice;
import com.belvolio.room.slice.RoomHeaderSlice;
import com.belvolio.room.slice.RoomInfoSlice;
import com.belvolio.room.slice.RoomMusicSlice;
import com.belvolio.room.slice.RoomNoticeSlice;
import com.belvolio.room.slice.RoomPagerSlice;
import com.belvolio.room.slice.RoomPanelSlice;
import com.belvolio.room.slice.RoomUserCardSlice;
import com.belvolio.room.slice.SuperWinnerSlice;
import com.belvolio.room.slice.WinnerSlice;
import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.VibratorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends SliceActivity {

    /**
     * Slices built in createSlices are set from the start. userCardSlice, noticeSlice, infoSlice,
     * musicSlice, actionSlice and superWinnerSlice stay null until their first event.
     */
    RoomBackgroundSlice backgroundSlice;
    RoomHeaderSlice headerSlice;
    RoomPanelSlice panelSlice;
    RoomPagerSlice pagerSlice;
    ChatInputSlice chatInputSlice;
    RoomUserCardSlice userCardSlice;
    RoomNoticeSlice noticeSlice;
    GiftPanelSlice giftPanelSlice;
    FaceSlice faceSlice;
    GiftShowSlice giftShowSlice;
    GiftComboSlice giftComboSlice;
    RoomExitSlice exitSlice;
    RoomMusicSlice musicSlice;
    RoomInfoSlice infoSlice;
    BottomBarSlice bottomBarSlice;
    private VoiceSettingDialog voiceSettingDialog;
    private MicHotDialog micHotDialog;
    private RoomActionSlice actionSlice;
    WinnerSlice winnerSlice;
    SuperWinnerSlice superWinnerSlice;

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected List<BaseSlice> createSlices() {
        // All twelve slices created here are added to the list, so onInited can call them without
        // null checks.
        List<BaseSlice> sliceList = new ArrayList<>();
        backgroundSlice = new RoomBackgroundSlice();
        headerSlice = new RoomHeaderSlice();
        pagerSlice = new RoomPagerSlice();
        chatInputSlice = new ChatInputSlice();
        panelSlice = new RoomPanelSlice();
        giftPanelSlice = new GiftPanelSlice();
        faceSlice = new FaceSlice();
        giftShowSlice = new GiftShowSlice();
        exitSlice = new RoomExitSlice();
        bottomBarSlice = new BottomBarSlice();
        winnerSlice = new WinnerSlice();
        giftComboSlice = new GiftComboSlice();
        sliceList.add(backgroundSlice);
        sliceList.add(headerSlice);
        sliceList.add(pagerSlice);
        sliceList.add(giftShowSlice);
        sliceList.add(panelSlice);
        sliceList.add(giftPanelSlice);
        sliceList.add(faceSlice);
        sliceList.add(chatInputSlice);
        sliceList.add(exitSlice);
        sliceList.add(bottomBarSlice);
        sliceList.add(giftComboSlice);
        sliceList.add(winnerSlice);
        return sliceList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the status bar, so the room fills the whole screen.
        setStatusBarStyle(Constant.BarStyle.HIDE);
    }

    @Override
    protected void layoutSlice(BaseSlice slice, ConstraintSet set, int viewId) {
        // Slices are matched by equals against the fields. A field still null for a slice not yet
        // created never matches, so only the branch of the slice being laid out applies.
        if (slice.equals(headerSlice)) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            // The header sits 10dp below the top of the screen.
            set.setMargin(viewId, ConstraintSet.TOP, ScreenUtil.dp2px(10.0F));
        }
        if (slice.equals(pagerSlice)) {
            // The pager fills the space from the header's bottom edge down to the bottom of the
            // screen, so it depends on headerSlice already having an id.
            set.connect(viewId, ConstraintSet.TOP, headerSlice.getId(), ConstraintSet.BOTTOM);
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(actionSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(bottomBarSlice)) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            // The bottom bar spans from the top of the screen to the header's bottom edge.
            set.connect(viewId, ConstraintSet.BOTTOM, headerSlice.getId(), ConstraintSet.BOTTOM);
        }
        if (slice.equals(giftShowSlice)) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(userCardSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        }
        if (slice.equals(infoSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(chatInputSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(winnerSlice)) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(noticeSlice)) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        if (slice.equals(giftPanelSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(faceSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(giftComboSlice)) {
            // The combo slice is centred horizontally and lifted 75dp above the bottom edge.
            set.setMargin(viewId, ConstraintSet.BOTTOM, ScreenUtil.dp2px(75.0F));
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        }
        if (slice.equals(superWinnerSlice)) {
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(exitSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        }
        if (slice.equals(musicSlice)) {
            set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutRoom(RoomKickOutMessage message){
        // Only a kick aimed at the current user closes the room, and kicks of other users are
        // ignored.
        if (UserManager.getInstance().isSelf(message.kickedUserId)){
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent event) {
        // The notice slice is built on the first event, added hidden and then reused. openNotice
        // runs on every event.
        if (noticeSlice == null) {
            initSlice(noticeSlice = new RoomNoticeSlice());
            addSlice(noticeSlice);
            noticeSlice.hide(false);
        }
        noticeSlice.openNotice(event);
    }

    @Override
    public void onBackPressed() {
        // Overlays are checked in this order and only the first visible one is handled, so one
        // press closes one layer. Only these eight slices are checked before the default back
        // action runs.
        if (panelSlice != null && panelSlice.isShow()) {
            panelSlice.hide(false);
            // Other listeners are told the panel closed, since hiding it here happens outside the
            // panel's own flow.
            EventBus.getDefault().post(new PanelClosedEvent());
            return;
        }
        if (userCardSlice != null && userCardSlice.isShow()) {
            userCardSlice.hide(false);
            return;
        }
        if (chatInputSlice != null && chatInputSlice.isShow()) {
            chatInputSlice.hide(false);
            return;
        }
        if (exitSlice != null && exitSlice.isShow()) {
            exitSlice.hide(false);
            return;
        }
        if (bottomBarSlice != null && bottomBarSlice.isShow()) {
            // The bottom bar is not hidden here. Its handling is left to subscribers of
            // BottomBarBackEvent.
            EventBus.getDefault().post(new BottomBarBackEvent());
            return;
        }
        if (giftPanelSlice != null && giftPanelSlice.isShow()) {
            giftPanelSlice.hide(false);
            return;
        }
        if (winnerSlice != null && winnerSlice.isShow()) {
            winnerSlice.hide(false);
            return;
        }
        if (superWinnerSlice != null && superWinnerSlice.isShow()) {
            superWinnerSlice.hide(false);
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onInit() {


    }

    @Override
    protected void onInited() {
        // Resets the room to its base state: overlays hidden, pager on page 1 and a 30ms
        // vibration. onNewIntent repeats this when the activity is reused.
        panelSlice.hide(false);
        giftPanelSlice.hide(false);
        faceSlice.hide(false);
        chatInputSlice.hide(false);
        exitSlice.hide(false);
        winnerSlice.hide(false);
        bottomBarSlice.hide(false);
        pagerSlice.setPage(1);
        giftComboSlice.hide(false);
        VibratorUtils.getInstance().vibrate(30L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent brings the same activity back, so it is reset as if freshly opened.
        onInited();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A room id of -1 is taken to mean no room is joined, so the screen closes.
        if (AudioRoomManager.getInstance().getRoomId() == -1L){
            finish();
        }
    }

    @Override
    public boolean registerEvent() {
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The voice setting dialog is closed whenever the activity stops. The mic-hot dialog is
        // only closed in onDestroy.
        if (voiceSettingDialog != null && voiceSettingDialog.isShowing()) {
            voiceSettingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the window it belongs to still
        // exists.
        if (micHotDialog != null && micHotDialog.isShowing()) {
            micHotDialog.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenVoiceSettingEvent event) {
        // The dialog is created on first use and the same instance is shown again later.
        if (voiceSettingDialog == null) {
            voiceSettingDialog = new VoiceSettingDialog(this);
        }
        voiceSettingDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenRoomInfoEvent event) {
        if (infoSlice == null) {
            initSlice(infoSlice = new RoomInfoSlice());
            addSlice(infoSlice);
            infoSlice.hide(false);
        }
        infoSlice.onRoomUpdated(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(RewardClickEvent event) {
        RoomWaterRewardActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(OpenMicHotEvent event) {
        if (micHotDialog == null) {
            micHotDialog = new MicHotDialog(this);
        }
        micHotDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openUerCard(RoomUserInfo userInfo) {
        if (userCardSlice == null) {
            initSlice(userCardSlice = new RoomUserCardSlice());
            addSlice(userCardSlice);
            userCardSlice.hide(false);
        }
        userCardSlice.showUser(userInfo);
    }

    /**
     * Both role checks read from AudioRoomManager's state, not from this activity.
     */
    public boolean isRoomAdmin() {
        return AudioRoomManager.getInstance().isAdmin();
    }

    public boolean isRoomHost() {
        return AudioRoomManager.getInstance().isHost();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenMusicEvent event) {
        // Unlike the other lazily built slices, the music slice is not hidden after it is added.
        // open runs straight away.
        if (musicSlice == null) {
            initSlice(musicSlice = new RoomMusicSlice());
            addSlice(musicSlice);
        }
        musicSlice.open(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(ReadMessagesEvent event) {
        // giftPanelSlice is already set by createSlices, so normally only openSlice runs here.
        if (giftPanelSlice == null) {
            initSlice(giftPanelSlice = new GiftPanelSlice());
            addSlice(giftPanelSlice);
            giftPanelSlice.hide(false);
        }
        giftPanelSlice.openSlice(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(FaceSelectEvent event) {
        // faceSlice is also built in createSlices, so usually only onFaceSelectEvent runs.
        if (faceSlice == null) {
            initSlice(faceSlice = new FaceSlice());
            addSlice(faceSlice);
            faceSlice.hide(false);
        }
        faceSlice.onFaceSelectEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(SuperWinnerEvent event) {
        // Built on the first SuperWinnerEvent and added hidden. Later events reuse it.
        if (superWinnerSlice == null) {
            initSlice(superWinnerSlice = new SuperWinnerSlice());
            addSlice(superWinnerSlice);
            superWinnerSlice.hide(false);
        }
        superWinnerSlice.openEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(RoomActionEvent event) {
        // actionSlice is built on its first event and added hidden. After that it can match in
        // layoutSlice, which pins it to the bottom.
        if (actionSlice == null) {
            initSlice(actionSlice = new RoomActionSlice());
            addSlice(actionSlice);
            actionSlice.hide(false);
        }
        actionSlice.open(event);
    }


}
