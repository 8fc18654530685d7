/*
 * Drives the in-room winner game panel. On each resume it binds views, hides the join and
 * countdown areas and asks WinnerGamePresenter for the current result; handleResult then draws
 * either the waiting state (player count, gold, 60-second countdown, join controls) or the
 * spinning wheel, using the result kept in WinnerManager. EventBus subscriptions bring in socket
 * messages for joins, game start, dismissal and reward, plus open, close and network events, and
 * each of these redraws, shows or ends the game. The presenter reports back through the
 * LuckyWinnerView methods. The spinning flag and the two timers are shared across all these paths,
 * and finishGame(true) clears the stored result and resets the wheel.
 */
package com.belvolio.room.slice;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.room.gift.WinnerHiddenEvent;
import com.belvolio.room.gift.CloseWinnerEvent;
import com.belvolio.room.gift.model.NetworkChangeEvent;
import com.belvolio.room.gift.model.OpenWinnerEvent;
import com.belvolio.room.gift.model.WinnerRewardEvent;
import com.belvolio.room.view2.LuckyWinnerView;
import com.belvolio.room.presenter.WinnerGamePresenter;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.view.WinnerView;
import com.belvolio.user.activity.MyDressUpActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ShowWinnerEvent;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerInitMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserDismissSuperWinnerMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserJoinSuperWinnerMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.NiceImageView;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WinnerSlice extends BaseSlice<RoomActivity> implements LuckyWinnerView {
    private ConstraintLayout joinLayout;//参加后显示的布局
    private TextView secondsText;//剩余秒数
    private LinearLayout countdownLayout;//结束倒计时布局
    private WinnerView winnerView;
    private TextView tipText;
    private TextView costText;
    private TextView winPercentText;
    private View confirmButton;
    private TextView countText;
    private ImageView rotateView;
    private TextView goldText;
    /**
     * True while the wheel or a result card is running. handleResult returns early while it is
     * set. It is cleared by bindViews, by finishGame(true) and when the winner card times out.
     */
    private boolean spinning;
    private WinnerGamePresenter presenter;
    private ConstraintLayout cardLayout;
    private ImageView resultIcon;
    private NiceImageView headImage;
    private NikeNameTextView nickNameView;
    private TextView nickNameText;
    private ImageView spinIconView;
    /**
     * Non-null only while the countdown runs, so startCountdown never creates a second timer;
     * every cancel also nulls it.
     */
    private RxTimer countdownTimer;
    /**
     * Drives the result card flash; it is replaced each time showWinnerCard runs.
     */
    private RxTimer flashTimer;
    /**
     * Indexed by the flash timer's tick value 0 to 4; ticks of 5 or more end the flash before they
     * could index past the array.
     */
    private int[] spinIcons = {R.drawable.room_winner_flash_1, R.drawable.room_winner_flash_2, R.drawable.room_winner_flash_3,
            R.drawable.room_winner_flash_4, R.drawable.room_winner_flash_5};
    /**
     * Cancels both timers, stops the swing animation and detaches from the presenter, so no later
     * callback touches the released views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flashTimer != null) {
            flashTimer.cancel();
            flashTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if(rotateView!=null)
            rotateView.clearAnimation();
        if (presenter != null) {
            presenter.removeView(this);
            presenter.clear();
        }

    }
    @Override
    protected void initData() {
        registerEvent();
        // The presenter is created once per slice; onDestroy both removes this view from it and
        // clears it.
        presenter = new WinnerGamePresenter();
        presenter.addView(this);
    }

    /**
     * Runs on every onResume, so views are looked up again and listeners and the swing loop are
     * installed again each time; spinning starts out false after every rebind.
     */
    private void bindViews() {
        spinning = false;
        ConstraintLayout root = mRootView.findViewById(R.id.container);
        ImageView closeIcon = mRootView.findViewById(R.id.img_close);
        winnerView = mRootView.findViewById(R.id.winner_view);
        confirmButton = mRootView.findViewById(R.id.btn_confirm);
        tipText = mRootView.findViewById(R.id.tv_tip);
        nickNameView = mRootView.findViewById(R.id.tv_nick_name);
        rotateView = mRootView.findViewById(R.id.img_rotate);
        secondsText = mRootView.findViewById(R.id.tv_second);
        countdownLayout = mRootView.findViewById(R.id.layout_countdown);
        joinLayout = mRootView.findViewById(R.id.layout_cost);
        costText = mRootView.findViewById(R.id.tv_cost);
        winPercentText = mRootView.findViewById(R.id.tv_win_percent);
        cardLayout = mRootView.findViewById(R.id.layout_nick);
        resultIcon = mRootView.findViewById(R.id.img_spin_result);
        headImage = mRootView.findViewById(R.id.img_head);
        nickNameText = mRootView.findViewById(R.id.tv_nick);
        spinIconView = mRootView.findViewById(R.id.img_spin);
        countText = mRootView.findViewById(R.id.tv_count);
        goldText = mRootView.findViewById(R.id.tv_gold);
        // The empty listener makes the root consume taps, so they do not fall through to views
        // behind the panel.
        root.setOnClickListener(v -> {});
        // Closing passes false, so it only hides the panel and keeps the stored result and the
        // wheel.
        closeIcon.setOnClickListener(v -> finishGame(false));
        startSwing();
        // The presenter is told whether this user created the game when deciding how to prompt for
        // entry.
        RxViewUtils.setOnClickListeners(confirmButton, v -> presenter.promptWinnerEntry(WinnerManager.getInstance().isSelfCreate()));
        // The wheel reports each user it lands on and whether that user is the final winner;
        // showWinnerCard decides whether the game ends or the wheel continues.
        winnerView.setListener((userBean, isWinner) -> showWinnerCard(userBean, isWinner));
        // Tapping the cost text offers to leave; winnerStartEvent disables it once the game has
        // started.
        RxViewUtils.setOnClickListeners(costText, v -> {
            showLeaveDialog(v);
        });
    }

    /**
     * The join and countdown layouts stay hidden until a later refreshButtons call, such as the
     * one at the end of handleResult, shows them again.
     */
    private void refreshView() {
        if(presenter!=null){
            hideCountdown();
            presenter.fetchWinnerResult();
        }
    }

    /**
     * Matches this user by id and shows the formatted percent; a null list or no matching entry
     * leaves the text as it was.
     */
    private void updateWinPercent(List<CreateWinnerGameBean.DataBean> wins) {
        if (wins != null) {
            for (CreateWinnerGameBean.DataBean data : wins) {
                if (UserManager.getInstance().getUserId() == data.getUserId()) {
                    String percent = formatPercent(data.getWinPercent());
                    winPercentText.setText(percent);
                    break;
                }
            }
        }


    }

    private void hideCountdown() {
        joinLayout.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a tilt loop: after a 1000 ms offset the image snaps from 0 to 15 degrees in 1 ms,
     * then after another 1000 ms it snaps back to 0 and startSwing runs again. Because
     * setFillAfter holds each angle through the next offset, the image alternates between the two
     * angles about once a second.
     */
    private void startSwing() {
        Animation rotateAnimation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1);
        rotateAnimation.setStartOffset(1000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RotateAnimation rotateAnimation1 = new RotateAnimation(15, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation1.setFillAfter(true);
                rotateAnimation1.setDuration(1);
                rotateAnimation1.setStartOffset(1000);
                rotateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startSwing();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rotateView.setAnimation(rotateAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotateView.setAnimation(rotateAnimation);
    }



    /**
     * The countdown layout is shown only while not spinning, and at most one timer runs. With no
     * stored result the layout is hidden and no timer starts.
     */
    private void startCountdown() {
        WinnerResultBean resultBean = WinnerManager.getInstance().getWinnerResultBean();
        if (resultBean != null) {
            if (!spinning) {
                countdownLayout.setVisibility(View.VISIBLE);
            }
            if (countdownTimer == null) {
                countdownTimer = new RxTimer();
                countdownTimer.interval(0, 1000, new RxTimer.RxAction() {
                    @Override
                    public void action(long number) {
                        // createTime is in milliseconds. If it was 15 s ago, between is 15 and the
                        // text shows 45. A createTime in the future gives a negative between, and
                        // the 60 cap keeps the display at 60.
                        long between = (System.currentTimeMillis() - resultBean.getCreateTime()) / 1000;
                        long countdown = 60 - between;
                        if (countdown >= 60) {
                            countdown = 60;
                        }
                        if (countdown >= 0) {
                            secondsText.setText(countdown+"");
                        } else {
                            // Nulling after cancel lets the next startCountdown create a fresh
                            // timer.
                            countdownTimer.cancel();
                            countdownTimer=null;
                        }
                    }
                });
            }
        } else {
            if (resultBean != null) {
                long endTime = resultBean.getCreateTime();
            }
            countdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the panel from the stored result: this user's win percent, the cost as "+" followed by
     * the value, and the join layout if this user has joined. It only ever makes the join layout
     * visible; refreshButtons is what hides it.
     */
    private void showResult() {
        WinnerResultBean resultBean = WinnerManager.getInstance().getWinnerResultBean();
        if (resultBean != null && resultBean.getList() != null) {
            for (CreateWinnerGameBean.DataBean data : resultBean.getList()) {
                if (UserManager.getInstance().getUserId() == data.getUserId()) {
                    String percent = formatPercent(data.getWinPercent());
                    winPercentText.setText(percent);
                    break;
                }
            }
        }
        if (resultBean != null) {
            costText.setText("+" + resultBean.getCost());
        }
        if (WinnerManager.getInstance().isJoinWinner()) {
            joinLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseWinnerEvent closeWinnerEvent) {
        hide();
    }

    /**
     * Re-enables the confirm button that showWinnerCount disabled, then branches on the server
     * code. Codes 200002 and 200003 end the game with a full reset, 200004 and 200005 show toasts,
     * and the two balance codes open dialogs.
     */
    @Override
    public void error(int code) {
        confirmButton.setEnabled(true);
        if(code == 200002 || code == 200003){
            finishGame(true);
        }else if(code == 200004){
            ToastUtils.showShort(2131821934);
        }else if(code == 200005){
            ToastUtils.showShort(2131821930);
        }else if (code == Constant.Code.BALANCE_LESS) {
            // Confirming opens the "my_wallet" route through ARouter; cancel only closes the
            // dialog.
            new TwoButtonDialog(getActivity())
                    .setTitleRes(R.string.balance_less)
                    .setContent(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            ARouter.getInstance()
                                    .build("my_wallet")
                                    .navigation(getActivity());

                        }
                    })
                    .setCancel(R.string.cancel,null)
                    .show();
        } else if (Constant.Code.SUIPIAN_LESS == code) {
            // In this dialog both buttons navigate: sure opens MyDressUpActivity and cancel opens
            // TwistEggActivity.
            new TwoButtonDialog(getActivity())
                    .setTitleRes(R.string.balance_less)
                    .setContent(AppUtils.getString(2131821590))
                    .setSure(2131820842, () ->
                            getActivity().startActivity(new Intent(getActivity(), MyDressUpActivity.class))
                    )
                    .setCancel(2131821841,
                            () ->
                                    getActivity().startActivity(new Intent(getActivity(), TwistEggActivity.class))
                    )
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameEnd(UserDismissSuperWinnerMessage socketMessage) {
        // The dismissal message resets everything through finishGame(true) before showing the
        // toast.
        finishGame(true);
        ToastUtils.showShort(2131821929);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChange(NetworkChangeEvent event) {
        presenter.fetchWinnerResult();
    }

    /**
     * Stops both timers. The countdown starts again on the next refreshButtons call, and the flash
     * timer only when a new result card is shown.
     */
    @Override
    public void onNewIntent() {
        super.onNewIntent();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (flashTimer != null) {
            flashTimer.cancel();
            flashTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views must be bound before refreshView, because refreshView hides layouts that bindViews
        // looks up.
        bindViews();
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenWinnerEvent createWinner) {
        show();
    }

    /**
     * Asks for confirmation before the presenter starts the game.
     */
    @Override
    public void clearWinners() {
        new TwoButtonDialog(getActivity())
                .setContent(getActivity().getString(2131821108))
                .setSure(2131821593, () -> presenter.startWinnerGame())
                .setCancel(R.string.cancel, null)
                .show();
    }

    @Override
    public void show() {
        super.show();
        // Every show refetches, so opening through OpenWinnerEvent or SuperWinnerInitMessage
        // redraws from current data.
        refreshView();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showLong(message);
        // Re-enables the confirm button, since a presenter message can end a join attempt that
        // disabled it.
        confirmButton.setEnabled(true);
    }

    /**
     * A user WinnerManager already knows only updates gold and win percent. A new user is stored,
     * added to the wheel and counted: for example, 3 users on the wheel and a game count of 8
     * shows "3/8". If the wheel's count then differs from the message's count, the whole state is
     * refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userAddEvent(UserJoinSuperWinnerMessage message) {
        if (winnerView != null) {
            String headPic = message.headPic;
            String nickName = message.getNickName();
            long userId = message.getUserId();
            if (WinnerManager.getInstance().hasUser(userId)) {
                goldText.setText(String.valueOf(message.gold));
                updateWinPercent(message.wins);
                return;
            }
            WinnerUserBean winnerUserBean = new WinnerUserBean(headPic, nickName, userId);
            WinnerManager.getInstance().addUser(winnerUserBean);
            winnerView.addWinner(winnerUserBean);
            updateWinPercent(message.wins);
            WinnerResultBean resultBean = WinnerManager.getInstance().getWinnerResultBean();
            if (resultBean != null) {
                countText.setText(winnerView.getUserCount() + "/" + resultBean.getCount());
                goldText.setText(String.valueOf(message.gold));
            }
            if (winnerView.getUserCount() != message.count) {
                refreshView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void winnerStartEvent(WinnerResultBean resultBean) {
        LogUtils.i("winner game ======游戏开始");
        if (WinnerManager.getInstance().isJoinWinner()) {
            show(true);
        }
        countdownLayout.setVisibility(View.GONE);
        costText.setEnabled(false);//游戏开始后，不能取消
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        handleResult(resultBean);
    }

    private void showLeaveDialog(View v) {
        String content = getActivity().getString(2131821594);
        new TwoButtonDialog(getActivity())
                .setContent(content)
                .setSure(2131821593, () -> presenter.exitWinnerGame())
                .setCancel(R.string.cancel, null)
                .show();
    }

    /**
     * Central renderer for a result; a null result only hides the panel.
     */
    private void handleResult(WinnerResultBean resultBean) {
        if(resultBean==null) {
            hide();
            return;
        }
        // A result in state 1 whose endTime is before WinnerManager's current time ends the game
        // instead of replaying it.
        if (WinnerManager.getInstance().getCurrentTime() > resultBean.getEndTime() && resultBean.getState() == 1) {
            LogUtils.i("winner game ======游戏结束====" + (WinnerManager.getInstance().getCurrentTime() - resultBean.getEndTime()));
            finishGame(true);
            return;
        } else {
            // A running spin is not rebuilt by refetches, network events or repeated start events.
            if (spinning) {
                return;
            }
        }
        Map<String, WinnerUserBean> users = resultBean.getUsers();
        List<Long> spinUsers = resultBean.getJoinSortList();
        long startTime = resultBean.getStartTime();
        int count = 0;
        if (resultBean.getState() == 1) {
            //已经过去的轮数，每轮7500ms
            count = (int) ((WinnerManager.getInstance().getCurrentTime() + 500 - startTime) / 7500);
            if (count < 0) {
                count = 0;
            }
        }
        LogUtils.i("winner game ======添加转盘人数" + count);
        addSpinUsers(spinUsers, users, count);
        if (resultBean.getState() == 1) {
            if (!spinning) {
                List<Long> winnerUsers = resultBean.getDieSortList();
                // The spin starts only when dieSortList has entries; otherwise the wheel just
                // shows the users who joined.
                if (winnerUsers.size() > 0) {
                    LogUtils.i("winner game ======开始转盘" + count);
                    showWinners(count, winnerUsers, users);
                    // spinning is set only while the panel is shown, matching showWinners, which
                    // does nothing when the panel is hidden.
                    if (isShow()) {
                        spinning = true;
                    }
                }
            }
        } else {
            LogUtils.i("winner game ======等待人加入中");
            // Waiting state: shows users on the wheel against the game count, plus the gold pool,
            // and forces the root view visible.
            countText.setText(winnerView.getUserCount() + "/" + resultBean.getCount());
            goldText.setText(String.valueOf(resultBean.getGold()));
            if (mRootView != null && mRootView.getVisibility() != View.VISIBLE) {
                mRootView.setVisibility(View.VISIBLE);
            }
        }
        // Also starts the countdown if one is not already running.
        refreshButtons(spinning);
    }

    /**
     * Shows the card for the user the wheel landed on, then flashes spinIcons on ticks 0 to 4 with
     * spinning held true, which blocks handleResult. On tick 5 the card hides: a final winner ends
     * the game with a full reset, and any other user lets the wheel continue.
     */
    private void showWinnerCard(WinnerUserBean winnerUserBean, boolean isWinner) {
        // Cancelling the previous flash first means only one timer drives the card.
        if (flashTimer != null) {
            flashTimer.cancel();
            flashTimer = null;
        }
        flashTimer = new RxTimer();
        resultIcon.setImageResource(isWinner ? 2131231202 : 2131231198);
        if (isWinner) {
            LogUtils.i("winner game ======胜利弹窗倒计时");
            EventBus.getDefault().post(new ShowWinnerEvent(false));
            // Only the final winner forces the panel visible.
            show(true);
            nickNameView.setText(2131821938);
            nickNameView.applyStyle(6, "");
        } else {
            LogUtils.i("");
            EventBus.getDefault().post(new ShowWinnerEvent(true));
            nickNameView.setText(2131821936);
            nickNameView.applyStyle(6, "");
        }
        ImageUtil.displayStaticImage(getActivity(), headImage,
                UrlManager.getRealHeadPath(winnerUserBean.headPic), 2131230908);
        nickNameText.setText(winnerUserBean.nickName);
        cardLayout.setVisibility(View.VISIBLE);
        flashTimer.interval(100, 1000, value -> {
            if (value >= 5) {
                if (flashTimer != null) {
                    flashTimer.cancel();
                    flashTimer = null;
                }
                if (isWinner) {
                    spinning = false;
                    finishGame(true);
                } else {
                    winnerView.startWinnerAnimation();
                }
                cardLayout.setVisibility(View.GONE);
            } else {
                spinning = true;
                cardLayout.setVisibility(View.VISIBLE);
                // The tick value picks the frame, so five ticks show the five icons in order.
                spinIconView.setImageResource(spinIcons[(int) value]);
            }
        });

        WinnerResultBean resultBean = WinnerManager.getInstance().getWinnerResultBean();

        if (resultBean != null) {
            countText.setText(winnerView.getUserCount() + "/" + resultBean.getCount());
        }

    }

    /**
     * When isResult (spinning) is true, the tip is cleared and the result is shown. Otherwise the
     * creator gets the creator tip, a joined user gets a blank tip, and anyone else gets the join
     * tip with the join layout hidden. The confirm button is re-enabled in every branch.
     */
    private void refreshButtons(boolean isResult) {
        startCountdown();
        if (isResult) {
            tipText.setText("");
            showResult();
        } else {
            if (WinnerManager.getInstance().isSelfCreate()) {
                tipText.setText(2131821933);
                showResult();
            } else {
                if (WinnerManager.getInstance().isJoinWinner()) {
                    tipText.setText("");
                    showResult();
                } else {
                    tipText.setText(2131821935);
                    joinLayout.setVisibility(View.GONE);
                }
            }
        }
        confirmButton.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void winnerStartEvent(SuperWinnerInitMessage message) {
        // A new game allows leaving again, undoing the block set at game start, and show()
        // refetches the result.
        costText.setEnabled(true);
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void winnerStartEvent(SuperWinnerRewardMessage message) {
        // Only a reward for the current room is handled, and only by the game's creator, who posts
        // WinnerRewardEvent and ends the game.
        if (message.roomId == AudioRoomManager.getInstance().getRoomId()) {
            if (WinnerManager.getInstance().isSelfCreate()) {
                EventBus.getDefault().post(new WinnerRewardEvent());
                finishGame(true);
            }

        }
    }

    /**
     * Unparsable text, null included, counts as 0. The fraction is multiplied by 100 and
     * truncated, so "0.256" becomes "25%" before it is placed in the string resource.
     */
    private String formatPercent(String percent) {
        float num;
        try {
            num = Float.parseFloat(percent);
        } catch (Exception e) {
            num = 0;
        }
        String per = (int) (num * 100) + "%";
        return getActivity().getString(2131821277, per);
    }

    @Override
    protected int getLayoutId() {
        return 2131493526;
    }

    /**
     * With false, the panel is only hidden, and WinnerHiddenEvent is posted if it was visible.
     * With true, spinning is also cleared, non-creators get the join tip again, the wheel is reset
     * and the stored result is dropped, so startCountdown and showResult find nothing afterwards.
     */
    protected void finishGame(boolean isFinish) {
        if (isShow()) {
            hide();
            EventBus.getDefault().post(new WinnerHiddenEvent());
        }
        if (isFinish) {
            spinning = false;
            if (!WinnerManager.getInstance().isSelfCreate()) {
                tipText.setText(2131821935);
            }

            EventBus.getDefault().post(new ShowWinnerEvent(false));
            winnerView.reset();
            WinnerManager.getInstance().setWinnerResultBean(null);

        }
    }

    /**
     * Maps elimination ids from index onward to user beans through the String-keyed map, dropping
     * ids with no entry, then starts the wheel; nothing happens while the panel is hidden.
     */
    public void showWinners(int index, List<Long> lists, Map<String, WinnerUserBean> users) {
        if (isShow()) {
            List<WinnerUserBean> winnerUsers = new ArrayList<>();
            for (int start = index; start < lists.size(); start++) {
                Long userId = lists.get(start);
                if (users != null) {
                    WinnerUserBean target = users.get(String.valueOf(userId));
                    if (target != null) {
                        winnerUsers.add(target);
                    }
                }
            }
            winnerView.setWinnerUserBeans(winnerUsers);
            winnerView.startWinnerAnimation();
        }

    }

    /**
     * Clears the wheel and adds joined users again from position count, skipping ids missing from
     * the map. The join flag is only ever set to true here, never cleared.
     */
    public void addSpinUsers(List<Long> lists, Map<String, WinnerUserBean> users, int count) {
        EventBus.getDefault().post(new ShowWinnerEvent(true));
        winnerView.reset();
        for (int start = count; start < lists.size(); start++) {
            Long userId = lists.get(start);
            if (UserManager.getInstance().isSelf(userId)) {
                WinnerManager.getInstance().setJoinWinner(true);
            }
            if (users != null) {
                WinnerUserBean target = users.get(String.valueOf(userId));
                if (target != null) {
                    winnerView.addWinner(target);
                }
            }

        }
    }

    @Override
    public void showWinnerUser(WinnerUserBean createWinnerGameBean) {
        // After a join only the controls are redrawn, using the current spinning flag.
        refreshButtons(spinning);
    }

    @Override
    public void showWinnerResult(WinnerResultBean resultBean) {
        LogUtils.i("winner game ======游戏准备");
        handleResult(resultBean);
    }

    /**
     * When winnerCount equals the number of users on the wheel, a toast is shown and no dialog
     * opens. Otherwise the dialog shows currentGold, and confirming disables the confirm button
     * before asking the presenter to join, so repeated taps cannot send a second join; error,
     * showToast or refreshButtons enable it again.
     */
    @Override
    public void showWinnerCount(int currentGold, int winnerCount) {
        if (winnerCount == winnerView.getUserCount()) {
            ToastUtils.showShort(2131821930);
            return;
        }
        String message = String.format(Locale.US, getActivity().getString(2131821122), String.valueOf(currentGold));
        new TwoButtonDialog(getActivity())
                .setContent(message)
                .setSure(2131821593, () ->{
                    confirmButton.setEnabled(false);
                    presenter.joinWinnerGame();
                })
                .setCancel(R.string.cancel,null)
                .show();
    }
}
