/*
 * Shows a combo button for a few seconds after a gift is sent, so the user can resend the same
 * gift with one tap. openEvent copies the gift, count, target users and the package and secret
 * flags into fields, shows the slice and starts a countdown. The click handler in initViews reads
 * those fields to resend through either the package or the regular gift request. Each successful
 * resend posts one local gift message per target and restarts the countdown, which hides the slice
 * when it reaches five. The SVGA animation is stopped on hide and pause, and the timer is
 * cancelled on destroy.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.FrameLayout;

import com.belvolio.home.view.SemiBTextView;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.room.gift.model.GiftComboEvent;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftComboSlice extends BaseSlice<RoomActivity> {
    private FrameLayout giftContainer;
    private SVGAImageView comboSvga;
    private SemiBTextView comboCountText;
    /**
     * A single timer is reused, and startCountdown calls cancel before starting each new interval.
     */
    private RxTimer countdownTimer;
    private List<MicInfo.UserBean> targetUsers;
    private GiftItemBean giftItem;
    private int giftNum;
    private boolean packageMode;
    private boolean secretSend;

    @Override
    protected int getLayoutId() {
        return 2131493500;
    }

    @Override
    public void hide() {
        super.hide();
        // comboSvga is assigned in initViews, so hide() and onPause guard against running before
        // that.
        if (comboSvga != null) {
            comboSvga.stopAnimation(true);
        }
    }

    @Override
    protected void initData() {
        registerEvent();
        initViews();
        countdownTimer = new RxTimer();
        // The slice starts hidden, without animation, until a GiftComboEvent arrives.
        hide(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (comboSvga != null) {
            comboSvga.stopAnimation(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(GiftComboEvent giftComboEvent) {
        // Only giftNum 0 or 1, a non-null gift and at least one user are accepted. Anything else
        // is ignored and the previous combo state is kept.
        if (giftComboEvent.giftNum > 1 || giftComboEvent.giftNum < 0 || giftComboEvent.gift == null || giftComboEvent.users == null
                || giftComboEvent.users.size() <= 0) {
            return;
        }
        // Each accepted event overwrites all five fields, so a tap always resends the gift from
        // the most recent event.
        giftNum = giftComboEvent.giftNum;
        giftItem = giftComboEvent.gift;
        targetUsers = giftComboEvent.users;
        packageMode = giftComboEvent.fromPackage;
        secretSend = giftComboEvent.secret;
        boolean sendAll = giftComboEvent.sendAll;
        // Shown without animation, then the countdown restarts at five seconds and the combo
        // animation plays in a loop.
        show(false);
        startCountdown();
        SvgaUtils.playAssetLoop(comboSvga, "gift/combo_normal.svga",true);
    }

    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new RxTimer();
        }
        countdownTimer.cancel();
        // The label shows the full five seconds before the first tick arrives.
        String timeText = DateTimeUtils.millis2Time(5 * 1000L);
        comboCountText.setText(timeText);
        // Ticks come every 1000 ms with no initial delay. For tick n the label shows 5 - n
        // seconds: n = 3 gives 2 seconds, and at n = 5 the slice hides.
        countdownTimer.interval(0L, 1000L, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                String timeText = DateTimeUtils.millis2Time((5-number) * 1000);
                comboCountText.setText(timeText);
                // One second into each countdown the looping combo animation is started again,
                // after the one-shot click animation that a tap starts.
                if (number == 1) {
                    SvgaUtils.playAssetLoop(comboSvga, "gift/combo_normal.svga",true);

                }
                if (number == 5) {
                    hide();
                }
            }
        });
    }

    private void initViews() {
        giftContainer = mRootView.findViewById(R.id.gift_combo_container);
        comboSvga = mRootView.findViewById(R.id.gift_combo_svga);
        comboCountText = mRootView.findViewById(R.id.gift_combo_count);
        giftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same gift id, count, room, targets and secret flag, and
                // both pass false for the fifth argument. Only the request used and its error
                // handling differ.
                if (packageMode) {
                    RoomRequest.sendPackageGiftMessage(giftItem.getId(), giftNum, AudioRoomManager.getInstance().getRoomId(), targetUsers, false, secretSend, new RequestCallback<SendGiftResultBean>() {
                        @Override
                        public void onSuccess(SendGiftResultBean data) {
                            // One RoomGiftMessage is posted per target, so three users give three
                            // messages. The countdown then restarts, which gives the user another
                            // five seconds after each successful send.
                            for (MicInfo.UserBean userBean : targetUsers) {
                                RoomGiftMessage message = RoomGiftMessage.getMessage(giftNum, userBean, giftItem);
                                EventBus.getDefault().post(message);
                            }
                            startCountdown();
                        }

                        @Override
                        public void onError(ApiException e) {
                            // BALANCE_LESS opens the recharge dialog, PACKAGE_GIFT_NO shows the
                            // package-empty toast, and any other code shows the generic toast. The
                            // countdown is not restarted on error.
                            if (e.getCode() == Constant.Code.BALANCE_LESS) {
                                new TwoButtonDialog(getActivity()).setTitle(AppUtils.getString(R.string.balance_less))
                                        .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                            @Override
                                            public void clickListener() {
                                                ARouter.getInstance().build("my_wallet").navigation(getActivity());
                                            }
                                        }).setCancel(R.string.cancel, null).show();
                            } else if (e.getCode() == Constant.Code.PACKAGE_GIFT_NO) {
                                ToastUtils.showShort(R.string.package_gift_no_have);
                            } else {
                                ToastUtils.showShort(2131821459);
                            }
                        }
                    });
                } else {
                    RoomRequest.sendGiftMessage(giftItem.getId(), giftNum, AudioRoomManager.getInstance().getRoomId(), targetUsers, false, secretSend, new RequestCallback<SendGiftResultBean>() {
                        @Override
                        public void onSuccess(SendGiftResultBean data) {
                            // Only the regular path refreshes the stored gold count, from
                            // currentBalance; the package path leaves the balance untouched.
                            if (data != null) {
                                int num = data.getCurrentBalance();
                                UserManager.getInstance().setGoldNum(num);
                            }
                            for (MicInfo.UserBean userBean : targetUsers) {
                                RoomGiftMessage message = RoomGiftMessage.getMessage(giftNum, userBean, giftItem);
                                EventBus.getDefault().post(message);
                            }
                            startCountdown();
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (e.getCode() == Constant.Code.BALANCE_LESS) {
                                new TwoButtonDialog(getActivity()).setTitle(AppUtils.getString(R.string.balance_less))
                                        .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                            @Override
                                            public void clickListener() {
                                                ARouter.getInstance().build("my_wallet").navigation(getActivity());
                                            }
                                        }).setCancel(R.string.cancel, null).show();
                            } else {
                                ToastUtils.showShort(2131821459);
                            }
                        }
                    });
                }
                // The click animation plays once, with looping off, as soon as the user taps,
                // before either request reports back.
                SvgaUtils.playAssetLoop(comboSvga, "gift/cmobo_click.svga",false);
            }
        });
    }
}
