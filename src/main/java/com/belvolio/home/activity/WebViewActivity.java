package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import com.belvolio.gift.GiftPanelFragment;
import com.belvolio.home.view.CustomWebView;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.util.UrlParser;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NetUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.net.URLDecoder;
import java.util.Map;

public class WebViewActivity extends BaseActivity{
    private static final String TAG = WebViewActivity.class.getName();
    CustomWebView webView;
    LinearLayout rootLayout;
    ProgressBar progressBar;
    BaseToolBar toolBar;
    /**
     * Title from the intent; when it is empty, the page's own title is shown once loading
     * finishes.
     */
    private String pageTitle = "";
    private String pageUrl = "";
    /**
     * Made visible by the backpack action; a tap on it or a back press hides it again.
     */
    private View overlayView;
    /**
     * Read from the isGame extra. None of the starters in this class set it, so it stays false
     * unless the caller adds it. When it is true, back always leaves the activity.
     */
    boolean isGameMode = false;


    private static final String DATA_TITLE = "DATA_TITLE";
    private static final String DATA_URL = "DATA_URL";
    private static final String DATA_IS_SCREEN = "DATA_IS_SCREEN";

    private String appendParams(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // the session token and device id go only to the app's own servers
        if (!UrlManager.isAppUrl(url)) return url;
        boolean exist = url.contains("?");
        if (exist) {
            url = url + "&" + buildQueryParams();
        } else {
            url = url + "?" + buildQueryParams();
        }
        return url;
    }

    /**
     * Built fresh on each call, so the time stamp and token reflect the moment the page is loaded.
     */
    private String buildQueryParams() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("X-APP-Network=" + NetUtils.getNetworkType().name());
        stringBuilder.append("&X-Client-Os-Mode=" + DeviceUtils.getModel());
        stringBuilder.append("&X-Client-Imei=" + DeviceUtils.getIMEI());
        stringBuilder.append("&X-Client-Os-Time=" + System.currentTimeMillis());
        stringBuilder.append("&X-Client-Os-Version=" + DeviceUtils.getSDKVersionCode());
        stringBuilder.append("&X-Client-Type=200");
        stringBuilder.append("&X-Client-Version=135");
        stringBuilder.append("&_token=" + SPUtils.getInstance().getString("user_token"));
        stringBuilder.append("&lg="+ UserManager.getInstance().getLanguage());
        return stringBuilder.toString();
    }

    /**
     * Must run before any other setup in initData because every later step uses these views.
     */
    private void bindViews() {
        toolBar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar);
        rootLayout = findViewById(R.id.activity_root) ;
        overlayView = findViewById(R.id.view_overlap);
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindViews();
        // A missing intent or an empty URL closes the activity before anything is loaded.
        if(getIntent() == null){
            finish();
            return;
        }
        // Screen mode hides the status bar, toolbar and overlay. Otherwise the toolbar shows and
        // the root layout fits system windows, so content stays below the status bar.
        if (getIntent().getBooleanExtra(DATA_IS_SCREEN, false)) {
            setStatusBarStyle(Constant.BarStyle.HIDE);
            overlayView.setVisibility(View.GONE);
            toolBar.setVisibility(View.GONE);
        } else {
            setStatusBarStyle(Constant.BarStyle.TRAN_BLACK);
            toolBar.setVisibility(View.VISIBLE);
            rootLayout.setFitsSystemWindows(true);
        }

        pageUrl = getIntent().getStringExtra(DATA_URL);
        if(TextUtils.isEmpty(pageUrl)){
            finish();
            return;
        }
        if(pageUrl.startsWith("www.")) {
            pageUrl = "http://" + pageUrl;
        }
        pageTitle = getIntent().getStringExtra(DATA_TITLE);
        if(!TextUtils.isEmpty(pageTitle)){
            toolBar.setTitle(pageTitle);
        }
        overlayView.setOnClickListener(v -> overlayView.setVisibility(View.GONE));
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebViewChromeClient());
        // JavaScript and DOM storage are on and caching is off, so every load fetches the page
        // again. File URLs cannot reach other files or origins.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.getBackground().setAlpha(0);

        // isAddParam defaults to true, so every starter except startWithParam with false gets the
        // parameters appended, still only for the app's own hosts.
        boolean isAddParam = getIntent().getBooleanExtra("isAddParam", true);
        isGameMode = getIntent().getBooleanExtra("isGame", false);
        if (isAddParam){
            String weburl = appendParams(pageUrl);
            // the built url carries the session token, so only the plain url is logged
            LogUtils.i("-----weburl-----"+pageUrl);
            webView.loadUrl(weburl);
            webView.setBackgroundResource(R.drawable.gift_panel_tab_shape);
        }else {
            LogUtils.i("-----weburl-----"+pageUrl);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setBackgroundResource(R.color.translucent);
            webView.loadUrl(pageUrl);
        }

    }


    /**
     * Back is handled in order. Game mode leaves at once; otherwise an open overlay is closed
     * first, then the WebView history is stepped back, and only with no history left does the
     * activity close.
     */
    @Override
    public void onBackPressed() {
        if (isGameMode){
            super.onBackPressed();
            return;
        }
        if (overlayView.getVisibility() == View.VISIBLE){
            overlayView.setVisibility(View.GONE);
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and stopped before destroy. Errors thrown by
        // destroy are swallowed, so super.onDestroy always runs.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        try {
            webView.destroy();
        } catch (Throwable ex) {

        }

        super.onDestroy();
    }

    /**
     * Each starter only fills intent extras. startWithTitle and startWithUrl leave screen mode off
     * and parameter appending on.
     */
    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(DATA_URL, url);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        context.startActivity(intent);
    }

    public static void startWithParam(Context context, String url,boolean isAddParam) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        intent.putExtra("isAddParam", isAddParam);
        context.startActivity(intent);
    }
    /**
     * isScreen true hides the toolbar and status bar, as handled in initData.
     */
    public static void startScreen(Context context, String title, String url, boolean isScreen) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(DATA_URL, url);
        intent.putExtra(DATA_IS_SCREEN, isScreen);
        context.startActivity(intent);
    }
    //--------------------------------------------------------------------------------
    public class WebViewClientImpl extends WebViewClient {
        /**
         * Created on the first backpack action and kept for the life of this client. Later
         * backpack actions reload its gifts instead of making a new fragment.
         */
        private GiftPanelFragment gameFragment;

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.v(TAG, "onPageFinished url:" + url + "  webView.getTitle() = " + webView.getTitle());
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // The page title is used only when the intent gave none. It is set again on each
            // finished page, so navigating within the WebView updates it.
            if(TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)){
                toolBar.setTitle(title);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.v(TAG, "onPageStarted url:" + url);
            super.onPageStarted(view, url, favicon);

        }

        // belvolio:// links carry an action for the app; every other link is loaded in this WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.v(TAG, "shouldOverrideUrlLoading url:" + url);
            // Every path returns true, so the WebView never navigates on its own; other URLs are
            // loaded explicitly in the else branch. An app link with no action or an unknown
            // action is consumed and ignored.
            if (url.startsWith("belvolio://")) {
                Map<String, String> params = UrlParser.parse(url).params;
                // Errors such as a non-numeric room id or a bad msg encoding land in the catch
                // below, which prints the trace and still consumes the link.
                try {
                    String action = params.get("action");

                    if (action == null) {
                        return true;
                    }

                    switch (action) {
                        case "back":
                            onBackPressed();
                            return true;
                        case "finish":
                            finish();
                            return true;
                        // The current user is logged out first, then the login screen opens above
                        // this page.
                        case "login":
                            UserManager.getInstance().logout();
                            LoginChinaActivity.launchLogin(WebViewActivity.this);
                            return true;
                        // recharge asks for confirmation in a dialog first, while to_recharge goes
                        // straight to the wallet route.
                        case "recharge":
                            new TwoButtonDialog(WebViewActivity.this)
                                    .setTitle(getString(R.string.balance_less))
                                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            ARouter.getInstance().build("my_wallet").navigation(WebViewActivity.this);
                                        }
                                    }).setCancel(R.string.cancel, null)
                                    .show();
                            return true;
                        case "to_recharge":
                            ARouter.getInstance().build("my_wallet").navigation(WebViewActivity.this);
                            return true;
                        // share is consumed with no action.
                        case "share":
                            return true;
                        case "room":
                            // 进入房间
                            String roomId = params.get("id");
                            // An empty id skips the join; a non-numeric id throws and is caught
                            // below.
                            if (!TextUtils.isEmpty(roomId)) {
                                AudioRoomManager.getInstance().joinRoom(WebViewActivity.this, Long.parseLong(roomId));
                            }
                            return true;
                        case "personal":
                            String userId = params.get("id");
                            // The string "undefined" is treated like a missing id.
                            if (!TextUtils.isEmpty(userId) && !"undefined".equals(userId)) {
                                ARouter.getInstance().build("user_profile")
                                        .withString("userId", userId)
                                        .navigation(WebViewActivity.this);
                            }
                            return true;
                        case "backpack":
                            //背包
                            if(gameFragment == null){
                                gameFragment = GiftPanelFragment.newInstance();
                            }else {
                                gameFragment.loadGifts();
                            }
                            // The isAdded check keeps an already shown fragment from being put
                            // into the container again. The overlay is made visible on every
                            // backpack action.
                            if(!gameFragment.isAdded()){
                                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.fragment_container, gameFragment);
                                transaction.commitAllowingStateLoss();
                            }
                            overlayView.setVisibility(View.VISIBLE);
                            return true;
                        case "rechargeCallback":

                            String state = params.get("state");
                            // On success the page closes and a success toast shows. update, when
                            // it parses as an integer, is added to the user's gold: update=50 adds
                            // 50, while update=abc is dropped silently.
                            if ("success".equals(state)){
                                finish();
                                ToastUtils.showShort(R.string.success);
                                String update = params.get("update");
                                if (!TextUtils.isEmpty(update)) {
                                    try {
                                        Integer info = Integer.valueOf(update);
                                        UserManager.getInstance().addGoldNum(info);
                                    }catch (Exception e){
                                    }
                                }
                            }else {
                                // For any other state, the URL-decoded msg is shown if present,
                                // then the page closes. For example, msg=low%20balance shows "low
                                // balance".
                                String msg = params.get("msg");
                                if (msg != null) msg = URLDecoder.decode(msg,"UTF-8");
                                if(!TextUtils.isEmpty(msg)){
                                    ToastUtils.showShort(msg);
                                }
                                finish();
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(url);//载入网页
            }
            return true;

        }
    }

    public class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows a hidden bar again, so a later
            // navigation still shows progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console messages are copied to logcat under the chrome tag, with level, source
            // and line.
            Log.i("chrome", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
