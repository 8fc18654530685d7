/*
 * A gashapon (capsule draw) screen. It shows gold and shard balances from UserManager LiveData, a
 * marquee of recent draw records, and the remaining free draw count. Single or ten-draw taps go
 * through accept, which plays a twist animation and sends the draw request after a one-second
 * delay. The paid endpoint is used, or the free endpoint when free draws remain. Results open one
 * of two dialogs, and a balance error offers a route to the wallet. The loaded gashaponInfo is
 * shared state that every draw, the jackpot entry and the free-count badge depend on. One Handler
 * carries all delayed steps and is cleared on destroy.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvolio.effect.SvgaUtils;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.user.view.GashaponDialog;
import com.belvolio.user.view.GashaponDialog2;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.api.bean.user.NewTwistRecordBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementing Consumer<View> lets a single accept method handle every view registered through
 * RxViewUtils.setOnClickListeners.
 */
public class TwistEggActivity extends BaseActivity implements Consumer<View> {

    private TextView goldText;
    private TextView shardText;
    private TextView singleDrawButton;
    private TextView tenDrawButton;
    private ImageView eggImage;
    private SVGAImageView twistAnimView;
    private MarqueeView marqueeView;
    private LinearLayout jackPotLayout;
    private LinearLayout ruleLayout;
    private TextView walletText;
    private TextView dressUpText;
    private TextView freeCountText;
    /**
     * Null until loadGashaponInfo succeeds. Draws, the jackpot button and the free badge all check
     * it. Its free count is decremented locally after each free draw rather than reloaded.
     */
    private GashaponInfoBean.DataBean gashaponInfo;
    /**
     * Built on the thread that constructs the activity. It carries the delayed draw request, the
     * result dialog and the animation stop, all of which onDestroy cancels.
     */
    private Handler handler = new Handler();

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound first because observeLiveData's observers write into goldText and
        // shardText. loadSuiPian then refreshes the shard count, which arrives through
        // suiPianNumLiveData.
        bindViews();
        observeLiveData();
        UserManager.getInstance().loadSuiPian();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, so a queued draw request, dialog or
        // animation stop cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void bindViews() {
        BaseToolBar toolBar = findViewById(2131297806);
        View toolBarLayout = findViewById(2131297288);
        goldText = findViewById(2131298252);
        shardText = findViewById(2131298253);
        singleDrawButton = findViewById(2131296417);
        tenDrawButton = findViewById(2131298479);
        eggImage = findViewById(2131297138);
        marqueeView = findViewById(R.id.tv_title);
        twistAnimView = findViewById(2131297139);
        jackPotLayout = findViewById(2131297214);
        walletText = findViewById(2131298319);
        dressUpText = findViewById(2131298020);
        ruleLayout = findViewById(2131297335);
        freeCountText = findViewById(2131298014);
        // Eight views share this activity as their click consumer. The toolbar layout and the
        // dress-up text lead to the same screen.
        RxViewUtils.setOnClickListeners(singleDrawButton, this);
        RxViewUtils.setOnClickListeners(tenDrawButton, this);
        RxViewUtils.setOnClickListeners(eggImage, this);
        RxViewUtils.setOnClickListeners(jackPotLayout, this);
        RxViewUtils.setOnClickListeners(toolBarLayout, this);
        RxViewUtils.setOnClickListeners(walletText, this);
        RxViewUtils.setOnClickListeners(dressUpText, this);
        RxViewUtils.setOnClickListeners(ruleLayout, this);
    }

    private void observeLiveData() {
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                goldText.setText(NumberUtils.INSTANCE.formatNum(integer));
            }
        });
        UserManager.getInstance().suiPianNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                shardText.setText(NumberUtils.INSTANCE.formatNum(integer));
            }
        });
        // Both network loads start only after the balance observers are attached.
        loadLatestRecords();
        loadGashaponInfo();
    }

    private void updateFreeCount() {
        // Called before the info has loaded, it does nothing. The badge is filled once
        // loadGashaponInfo succeeds.
        if (gashaponInfo == null) {
            return;
        }
        if (gashaponInfo.getFreeNum() > 0) {
            freeCountText.setVisibility(View.VISIBLE);
            // The free count is inserted as a string into the resource format. A count of 0 or
            // less hides the badge.
            String freeText = String.format(getString(2131820957), String.valueOf(gashaponInfo.getFreeNum()));
            freeCountText.setText(freeText);
        } else {
            freeCountText.setVisibility(View.GONE);
        }
    }

    private void loadLatestRecords() {
        String url = UrlManager.getUrl("gashapon_latest");
        HttpManager.getInstance().getService().GashaponLatest(url)
                .map(new HttpManager.HttpRequestFunc<List<NewTwistRecordBean>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<NewTwistRecordBean>>() {
                    @Override
                    public void onSuccess(List<NewTwistRecordBean> result) {
                        // Skips touching the marquee if the response arrives while the activity is
                        // closing.
                        if (isFinishing()) {
                            return;
                        }
                        List<CharSequence> list = new ArrayList<>();
                        // A null or empty result still starts the marquee, but with an empty list.
                        if (result != null && result.size() > 0) {
                            for (NewTwistRecordBean bean : result) {
                                list.add(buildRecordText(bean));
                            }
                        }
                        marqueeView.startWithList(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged, so the marquee keeps whatever it showed
                        // before.
                        Log.i("mydata", "onError:" + e.toString());
                    }
                });
    }

    private void loadGashaponInfo() {
        String url = UrlManager.getUrl("Gashapon_Info");
        HttpManager.getInstance().getService().Gashapon_Info(url)
                .map(new HttpManager.HttpRequestFunc<GashaponInfoBean.DataBean>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<GashaponInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(GashaponInfoBean.DataBean result) {
                        Log.i("mydata", "dataBean:" + result.getId());
                        // Storing the info enables draws and the jackpot button. updateFreeCount
                        // then shows or hides the free badge.
                        gashaponInfo = result;
                        updateFreeCount();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure gashaponInfo stays null. The next draw tap notices this and
                        // retries the load.
                        ToastUtils.showShort(2131821459);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131492986;
    }

    /**
     * Maps the record's star value to a label: 3, 4, 5 and 6 each have their own string, and any
     * other value uses the fallback string. Both the label and the user name are wrapped in font
     * tags with fixed colours.
     */
    private String buildRecordText(NewTwistRecordBean bean) {
        int star = bean.getStar();
        Log.i("mydata", "star:" + star);
        String starText;
        if (star == 5) {
            starText = "<font color='#FFCD00'>" + AppUtils.getString(2131820995) + "</font>";
        } else if (star == 6) {
            starText = "<font color='#FFCD00'>" + AppUtils.getString(2131820996) + "</font>";
        } else if (star == 4) {
            starText = "<font color='#FFCD00'>" + AppUtils.getString(2131820994) + "</font>";
        } else if (star == 3) {
            starText = "<font color='#FFCD00'>" + AppUtils.getString(2131820993) + "</font>";
        } else {
            starText = "<font color='#FFCD00'>" + AppUtils.getString(2131820992) + "</font>";
        }
        String nameText = "<font color='#FC42A8'>" + bean.getUserName() + "</font>";
        // Locale.US keeps the formatting independent of the device locale. The format receives the
        // name first and the star label second.
        String message = String.format(Locale.US, AppUtils.getString(2131820969), nameText, starText);
        Spanned spanned;
        // The flagged fromHtml overload exists from API 24 (N). Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(message);
        }
        // toString on a Spanned returns plain text, so the marquee receives the message with the
        // tags removed and no colour spans.
        return spanned.toString();
    }

    /**
     * With no info loaded it only starts a reload and returns without animating, so the user must
     * tap again. Otherwise the animation starts and the request is sent 1000 ms later. A count of
     * 1 is a single draw and any other value is a ten-draw.
     */
    private void playAndDraw(int count) {
        if (gashaponInfo == null) {
            loadGashaponInfo();
            return;
        }
        twistAnimView.setVisibility(View.VISIBLE);
        SvgaUtils.playAssetLoop(twistAnimView, "twist/twist_click.svga", false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count == 1) {
                    drawOne();
                } else {
                    drawTen();
                }
            }
        }, 1000);
    }

    private void drawOne() {
        if (gashaponInfo == null) {
            return;
        }
        // A free count of exactly 0 means a paid single draw costing 10. Any other value uses the
        // free endpoint.
        if (gashaponInfo.getFreeNum() == 0) {
            startGashapon(gashaponInfo.getId(), 1, 10);
        } else {
            drawFree(gashaponInfo.getId(), 1, 10);
        }
    }

    private void drawTen() {
        if (gashaponInfo == null) {
            return;
        }
        // The ten-draw always uses the paid endpoint at 90 and never consumes free draws.
        startGashapon(gashaponInfo.getId(), 10, 90);
    }

    private void startGashapon(int gashaponId, int count, final int goldNum) {
        String url = UrlManager.getUrl("gashapon_start");
        // A room id of 0 or less is sent as null, so the request carries a room only while the
        // user is in one.
        String roomId = null;
        long currentRoomId = AudioRoomManager.getInstance().getRoomId();
        if (currentRoomId > 0) {
            roomId = String.valueOf(currentRoomId);
        }
        Log.i("mydata", "roomIdStr->" + roomId);
        HttpManager.getInstance().getService().GashaponStart(url, String.valueOf(goldNum), String.valueOf(gashaponId), String.valueOf(count), roomId)
                .map(new HttpManager.HttpRequestFunc<List<GashaponResult>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GashaponResult>>() {
                    @Override
                    public void onSuccess(List<GashaponResult> result) {
                        if (isFinishing()) {
                            return;
                        }
                        // Results are shown first, and the local balance is adjusted afterwards.
                        showResults(result);
                        // Deduct the draw cost from the local gold balance
                        if (goldNum == 10) {
                            // Only the costs 10 and 90 are recognised; any other goldNum leaves
                            // the local balance untouched. Example: a balance of 250 after a
                            // ten-draw becomes 160.
                            int newGoldNum = UserManager.getInstance().getGold() - 10;
                            UserManager.getInstance().setGoldNum(newGoldNum);
                        } else if (goldNum == 90) {
                            int newGoldNum = UserManager.getInstance().getGold() - 90;
                            UserManager.getInstance().setGoldNum(newGoldNum);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // RxJava delivers either onError or onComplete, so each path schedules its
                        // own animation stop.
                        stopTwistAnimation();
                        // The balance-too-low code opens a dialog whose confirm button routes to
                        // "my_wallet". Every other error shows the generic toast.
                        if (Constant.Code.BALANCE_LESS == e.getCode()) {
                            new TwoButtonDialog(TwistEggActivity.this)
                                    .setTitleRes(R.string.balance_less)
                                    .setContent(AppUtils.getString(R.string.balance_less))
                                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            ARouter.getInstance().build("my_wallet").navigation(TwistEggActivity.this);
                                        }
                                    })
                                    .setCancel(R.string.cancel, null).show();
                        } else {
                            ToastUtils.showShort(2131821459);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("mydata", "onComplete");
                        // On success the stop is scheduled twice, once from showResults and once
                        // here. Both runnables only stop and hide the view, so the repeat is
                        // harmless.
                        stopTwistAnimation();
                    }
                });
    }

    private void drawFree(int gashaponId, int count, int goldNum) {
        // Same service method and parameters as the paid draw, including goldNum 10, but sent to
        // the free-draw URL.
        String url = UrlManager.getUrl("gashapon_start_free");
        String roomId = null;
        long currentRoomId = AudioRoomManager.getInstance().getRoomId();
        if (currentRoomId > 0) {
            roomId = String.valueOf(currentRoomId);
        }
        HttpManager.getInstance().getService().GashaponStart(url, String.valueOf(goldNum), String.valueOf(gashaponId), String.valueOf(count), roomId)
                .map(new HttpManager.HttpRequestFunc<List<GashaponResult>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<GashaponResult>>() {
                    @Override
                    public void onSuccess(List<GashaponResult> result) {
                        if (isFinishing()) {
                            return;
                        }
                        // The free count is decremented locally without a reload. Example: 2
                        // becomes 1 and the badge text updates; 1 becomes 0 and the badge is
                        // hidden. Results are shown only while the info is present.
                        if (gashaponInfo != null) {
                            gashaponInfo.setFreeNum(gashaponInfo.getFreeNum() - 1);
                            if (gashaponInfo.getFreeNum() == 0) {
                                freeCountText.setVisibility(View.GONE);
                            } else {
                                String freeText = String.format(getString(2131820957), String.valueOf(gashaponInfo.getFreeNum()));
                                freeCountText.setText(freeText);
                            }
                            showResults(result);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        stopTwistAnimation();
                        if (Constant.Code.BALANCE_LESS == e.getCode()) {
                            // This dialog sets only the title, with no content text, before
                            // offering the wallet route.
                            new TwoButtonDialog(TwistEggActivity.this)
                                    .setTitleRes(R.string.balance_less)
                                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            ARouter.getInstance().build("my_wallet").navigation(TwistEggActivity.this);
                                        }
                                    })
                                    .setCancel(R.string.cancel, null).show();
                        } else {
                            ToastUtils.showShort(2131821459);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("mydata", "onComplete");
                        stopTwistAnimation();
                    }
                });
    }

    /**
     * Empty results return early without stopping the animation here; onComplete still schedules
     * the stop. Otherwise the stop is scheduled and the dialog opens 100 ms later. One result uses
     * GashaponDialog2 for a single prize, and more than one uses GashaponDialog with the whole
     * list.
     */
    private void showResults(List<GashaponResult> result) {
        Log.i("mydata", "cacle:" + result.size());
        if (result == null || result.size() == 0) {
            return;
        }
        stopTwistAnimation();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (result.size() == 1) {
                    GashaponDialog2 dialog2 = new GashaponDialog2(TwistEggActivity.this);
                    dialog2.setGashaponResult(result.get(0));
                    dialog2.show();
                    Log.i("mydata", "cacle 1:" + result.get(0).getGoodsType());
                } else {
                    GashaponDialog dialog = new GashaponDialog(TwistEggActivity.this);
                    dialog.setResults(result);
                    dialog.show();
                }
            }
        }, 100);
    }

    /**
     * The hide runs 1000 ms after the call. Example: tap at 0 ms, request sent at 1000 ms,
     * response at 1300 ms, dialog at 1400 ms, animation hidden at 2300 ms.
     */
    private void stopTwistAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                twistAnimView.stopAnimation();
                twistAnimView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void accept(View view) {
        // Cases follow the registered view ids: single draw, ten-draw, jackpot, wallet, dress-up
        // and rules. An id with no case is ignored.
        switch (view.getId()) {
            case 2131296417:
                playAndDraw(1);
                break;
            case 2131298479:
                playAndDraw(10);
                break;
            case 2131297214:
                // The jackpot screen needs the loaded info passed as the "data" extra, so taps
                // before it loads do nothing.
                if (gashaponInfo != null) {
                    Intent intent = new Intent(this, JackPotActivity.class);
                    intent.putExtra("data", gashaponInfo);
                    startActivity(intent);
                }
                break;
            case 2131298319:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case 2131298020:
            case 2131297288:
                startActivity(new Intent(this, MyDressUpActivity.class));
                break;
            case 2131297335:
                // Opens the rules page in the web view with an empty title.
                WebViewActivity.startScreen(this, "", UrlManager.getUrl("h5_game_rule"), true);
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TwistEggActivity.class);
        context.startActivity(intent);
    }
}
