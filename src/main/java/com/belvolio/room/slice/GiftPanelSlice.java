/*
 * A bottom slide-in panel for sending gifts to users in the audio room. openSlice fills the
 * panel's recipient list, either with everyone on mic or with the one user described by the event,
 * and then shows it. Each show resets the panel and reloads the user's fragments. When the user
 * sends, the slice hides itself, announces the send on the event bus and picks a room request and
 * callback by gift source. showSendError turns failure codes into a recharge dialog or a toast,
 * and a CloseGiftPanelEvent hides the panel from elsewhere.
 */
package com.belvolio.room.slice;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvolio.room.gift.CloseGiftPanelEvent;
import com.belvolio.room.gift.GiftSentEvent;
import com.belvolio.room.gift.model.ReadMessagesEvent;
import com.belvolio.room.view.GiftPanel;
import com.belvolio.user.view.FirstRechargeDialog;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftPanelSlice extends BaseSlice<SliceActivity> {
    private GiftPanel giftPanel;

    /**
     * Must run after the layout is inflated, because it looks the panel up in mRootView; initData
     * calls it right after registerEvent.
     */
    private void initGiftPanel() {
        giftPanel = mRootView.findViewById(R.id.gift_panel);

        giftPanel.setListener((giftNum, targetUsers, giftInfo, giftSource, selectAll, hideNotice) -> {
            // The panel is hidden and GiftSentEvent is posted before the request goes out, so
            // neither waits for the server's answer.
            hide(true);
            EventBus.getDefault().post(new GiftSentEvent());
            // Sources 2, 1, 4 and 6 each pick their own request or callback. Any other value goes
            // through sendGiftMessage with GoldGiftCallback. Source 6 uses that same request
            // but SuipianGiftCallback. Source 1 passes neither giftNum nor selectAll to its
            // request, though giftNum still reaches its callback.
            if (giftSource == 2) {
                RoomRequest.sendPackageGiftMessage(giftInfo.getId(), giftNum, AudioRoomManager.getInstance().getRoomId(), targetUsers, selectAll, hideNotice, new GiftSendCallback(this, giftInfo, giftNum, targetUsers, hideNotice));
            } else if (giftSource == 1) {
                RoomRequest.sendSoulGemGiftMessage(giftInfo.getId(), AudioRoomManager.getInstance().getRoomId(), targetUsers, hideNotice, new GiftSoulGemCallback(this, targetUsers, giftNum, giftInfo));
            } else if (giftSource == 4) {
                RoomRequest.sendLuckBagGiftMessage(giftInfo.getId(), giftNum, AudioRoomManager.getInstance().getRoomId(), targetUsers, selectAll, hideNotice, new GoldBalanceCallback(this));
            } else if (giftSource == 6) {
                RoomRequest.sendGiftMessage(giftInfo.getId(), giftNum, AudioRoomManager.getInstance().getRoomId(), targetUsers, selectAll, hideNotice, new SuipianGiftCallback(this, giftInfo, giftNum, targetUsers, hideNotice));
            } else {
                RoomRequest.sendGiftMessage(giftInfo.getId(), giftNum, AudioRoomManager.getInstance().getRoomId(), targetUsers, selectAll, hideNotice, new GoldGiftCallback(this, giftInfo, giftNum, targetUsers, hideNotice));
            }
        });

        if (giftPanel != null) {
            // Tapping the panel's recharge entry opens the first-recharge dialog rather than the
            // wallet screen.
            giftPanel.setRechargeListener(new GiftPanel.RechargeListener() {
                @Override
                public void onRechargeClick() {
                    FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(getActivity());
                    firstRechargeDialog.show();
                }
            });
        }
    }


    /**
     * BALANCE_LESS opens a two-button dialog whose confirm button routes to "my_wallet". 240005
     * and 240006 show fixed messages, one for the sender's own soul-gem limit and one for the
     * other party's. Any other code falls back to the generic server-error toast.
     */
    public void showSendError(int code) {

        if (code == Constant.Code.BALANCE_LESS) {
            TwoButtonDialog sendErrorDialog = new TwoButtonDialog(getActivity());
            sendErrorDialog.setTitle(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet")
                            .navigation(getActivity()))
                    .setCancel(R.string.cancel, null)
                    .show();
        } else if (code == 240005) {
            ToastUtils.showShort("自己的灵魂宝石已经满了，删除之后可以才可以重新打造！");
        } else if (code == 240006) {
            ToastUtils.showShort("对方的灵魂宝石已经满了，删除之后可以才可以重新打造！");
        } else {
            ToastUtils.showShort(R.string.server_error);
        }
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_gift_panel;
    }

    @Override
    protected void initData() {
        registerEvent();
        initGiftPanel();
    }

    /**
     * A userId of 0 means no single target, so the panel gets the current on-mic list with the
     * flag false. Any other id builds a one-item list holding a MicInfo filled from the event's
     * profile fields and room id, and passes the flag true.
     */
    public void openSlice(ReadMessagesEvent event) {
        List<MicInfo> list = null;
        if (event.userId == 0) {
            list = AudioRoomManager.getInstance().getOnMicInfoList();
            giftPanel.updateMicList(false, list);
        } else {
            MicInfo micInfo = new MicInfo();
            MicInfo.UserBean userBean = new MicInfo.UserBean();
            userBean.setNickName(event.nickName);
            userBean.setDressBean(event.dressBean);
            userBean.setHeadPicUrl(event.headPicUrl);
            userBean.setUserId(event.userId);
            micInfo.setRoomId(event.roomId);
            micInfo.setUser(userBean);
            list = new ArrayList<>();
            list.add(micInfo);
            giftPanel.updateMicList(true, list);

        }
        // The panel is shown only after its recipient list has been replaced.
        show();
    }

    @Override
    public void show(boolean animation) {
        // The base show runs first, then the panel is cleared of its last selection and the
        // fragment balance is reloaded on every open, animated or not.
        super.show(animation);
        if (giftPanel != null) {
            giftPanel.resetPanel();
            UserManager.getInstance().loadSuiPian();
        }

    }

    /**
     * Only hides the panel. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSlice(CloseGiftPanelEvent event) {

        hide();
    }
}
