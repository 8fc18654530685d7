/*
 * Launch screen that decides where the app goes next. On each resume it either asks the view model
 * to load the host URL or, with no network, shows a dialog offering Wi-Fi settings or exit.
 * processLogic subscribes to three view-model streams. A state value of 0 runs refreshSession,
 * which refreshes static data and the user and then calls checkFirstLaunch; any other value closes
 * the screen. One stream forwards the launch intent and routes to "main"; the other shows the
 * consent dialog, whose acceptance stores IS_FIRST and reruns checkFirstLaunch.
 */
package com.belvolio.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.databinding.ActivitySplashBinding;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.login.viewmodel.SplashViewModel;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.AppStatusManager;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.NetUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.dialog.ProticalDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

public class SplashActivity extends BaseVMActivity<SplashViewModel, ActivitySplashBinding> {

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the task-root check, so the status is recorded even when this instance
        // finishes at once.
        AppStatusManager.getInstance().setAppStatus(1);
        // isTaskRoot is false when another activity already sits below this one in its task; the
        // duplicate splash then finishes, though super.onCreate below still runs.
        if (!isTaskRoot()) {
            Log.i("SplashViewModel", "=====8");
            finish();
        }
        // Set before super.onCreate, so the static flag is already true while base-class setup
        // runs and when a later login screen reads it.
        LoginChinaActivity.autoRedirect = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than only on create, so after the user comes back from
        // the Wi-Fi settings opened by the no-network dialog, the host URL is loaded once the
        // connection is up.
        if (NetUtils.isConnected()) {
            mViewModel.loadHostUrl();
        } else {
            showNoNetworkDialog();
        }

    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // The App flag is still unset on the first processLogic in the process, so the intent is
        // then handled only when firstLaunchLiveData fires; a later splash in the same process
        // handles it at once.
        if (App.getInstance().isInitSplash()) {
            handleIntent(intent);
        }
        App.getInstance().setInitSplash(true);
        // A value of 0 continues to refreshSession; any other value closes the splash without
        // navigating.
        mViewModel.stateLiveData.observe(this, integer -> {
            if (integer == 0) {
                refreshSession();
            } else {
                finish();
            }
        });
        mViewModel.firstLaunchLiveData.observe(this, unused -> {
            handleIntent(intent);
            ARouter.getInstance().build("main").navigation(SplashActivity.this);
            finish();
        });
        mViewModel.normalLaunchLiveData.observe(this, unused -> {
            showPrivacyDialog();
        });
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    private void refreshSession() {
        StaticResourceManager.getInstance().refreshStaticData();
        UserManager.getInstance().refreshUser();
        mViewModel.checkFirstLaunch();
    }

    private void showPrivacyDialog() {
        SpannableStringBuilder builder = CTextUtils.getBuilder("亲爱的用户你好，为了更好的保障你的合法权益，在使用星聊前，我们需要您了解并用以")
                .append(getString(R.string.user_agreement)).setForegroundColor(Color.parseColor("#6C4DFF"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.startWithUrl(SplashActivity.this, UrlManager.getUrl("userAgreementcp"));
                    }
                }).append(" ").append(getString(R.string.app_name)).append(" ").append(getString(R.string.privacy_policy))
                .setForegroundColor(Color.parseColor("#6C4DFF")).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.startWithUrl(SplashActivity.this, UrlManager.getUrl("privacyPolicycp"));
                    }
                }).append("。\n1.为了保障平台的运营安全和用户安全，我们会申请系统权限、IMEI、IMSI、OAID、软件列表、设备MAC地址等设备信息进行平台安全风控。\n" +
                        "2.本地存储、手机状态、麦克风、相册等敏感权限均不会默认开启，只有经过明确授权才会为实现功能和服务时使用，你均可以拒绝并不影响继续使用星聊。\n" +
                        "如果您同意此协议，请点击“同意并继续”")
                .create();
        // Not cancelable, so only the buttons close it. Accepting stores IS_FIRST=true before
        // rerunning checkFirstLaunch, and declining opens a second dialog instead of exiting.
        new ProticalDialog(this).setTitle("").setContent(builder)
                .setSure("", () -> {
                    SPUtils.getInstance().put("IS_FIRST", true);
                    mViewModel.checkFirstLaunch();
                }).setCancel("", () -> showDisagreeDialog()).setCancelableDialog(false).show();

    }

    /**
     * The sure button here takes the same path as accepting consent; only the explicit decline
     * button finishes the splash.
     */
    private void showDisagreeDialog() {
        new TwoButtonDialog(this).setTitle("")
                .setContent("不同意此协议，我们将无法为您提供服务，并将立刻退出应用。")
                .setSure("", () -> {
                    SPUtils.getInstance().put("IS_FIRST", true);
                    mViewModel.checkFirstLaunch();
                }).setCancel("不同意并退出", () -> finish()).setCancelableDialog(false).show();

    }

    /**
     * Sure opens Wi-Fi settings without finishing, so onResume rechecks the network on return;
     * each offline resume shows a new dialog.
     */
    private void showNoNetworkDialog() {
        new TwoButtonDialog(this).setTitle("")
                .setContent("没有网络连接，请检查网络！")
                .setSure("", () -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .setCancel("", () -> finish()).setCancelableDialog(false).show();
    }

    /**
     * Intent data is forwarded only for a logged-in user; otherwise a non-empty roomId extra is
     * forwarded. Either forward starts MainActivity and finishes the splash; a null intent, or
     * neither match, does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {

            Uri data = intent.getData();
            if (data != null && UserManager.getInstance().isLogin()) {
                Intent i = new Intent(this, MainActivity.class);
                i.setData(data);
                startActivity(i);
                finish();
            } else {

                String roomId = intent.getStringExtra("roomId");
                if (!TextUtils.isEmpty(roomId)) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("roomId", roomId);
                    startActivity(mainIntent);
                    finish();
                }
            }
        }
    }
}
