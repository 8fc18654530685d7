/*
 * Wraps the WeChat OpenSDK IWXAPI in an eagerly built singleton for login, web-page sharing and
 * payment. The api is created either by register, which also registers the app id and a receiver
 * for the WeChat refresh broadcast, or lazily by getApi with the application context. isInstalled
 * reports false while no api exists, so login, share and pay stop with a toast until register or
 * getApi has run. unregister removes the receiver, unregisters the app and clears the api so that
 * register can build it again.
 */
package com.belvolio.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvolio.R;
import com.lee.module_base.api.bean.user.PayOrderBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.belvolio.login.event.SelectableLabel;

import org.greenrobot.eventbus.EventBus;

public class WeChatHelper {

    private IWXAPI api;
    private static WeChatHelper instance = new WeChatHelper();

    private WeChatHelper() {

    }

    public static WeChatHelper getInstance() {
        return instance;
    }

    /**
     * Registers the app id with WeChat again whenever the refresh broadcast arrives, as long as an
     * api exists.
     */
    private BroadcastReceiver registrationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (api != null) {
                api.registerApp(AppUtils.getString(R.string.wx_app_id));
            }
        }
    };

    public void unregister(Context context) {

        try {
            if (registrationReceiver != null) {
                context.unregisterReceiver(registrationReceiver);
            }
        } catch (Exception e) {
            // 接收器可能未注册，忽略
        }
        // Clearing api lets a later register create a fresh instance and register the receiver
        // again.
        if (api != null) {
            api.unregisterApp();
            api = null;
        }

    }

    public void register(Context context) {
        // Does nothing once an api exists, including one made by getApi, so repeat calls neither
        // recreate it nor register the receiver twice.
        if (null == api) {

            api = WXAPIFactory.createWXAPI(context, AppUtils.getString(R.string.wx_app_id), true);
            api.registerApp(AppUtils.getString(R.string.wx_app_id));
            if (registrationReceiver != null) {

                context.registerReceiver(registrationReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
        }

    }

    public IWXAPI getApi() {
        if (null == api) {

            api = WXAPIFactory.createWXAPI(App.getInstance(), AppUtils.getString(R.string.wx_app_id), true);

            // This anonymous receiver is separate from registrationReceiver and reacts to the same
            // refresh broadcast.
            App.getInstance().registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // 将该app注册到微信
                    LogUtils.i("开始注册微信");
                    if (api != null) {

                        api.registerApp(AppUtils.getString(R.string.wx_app_id));
                    }
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        return api;
    }

    public void login() {

        // Stops early when api is still null or WeChat is absent, posting a failed SelectableLabel
        // for listeners.
        if (!isInstalled()) {
            EventBus.getDefault().post(new SelectableLabel(false, "-1"));
            ToastUtils.showShort("");
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xingliao_wechat_sdk_login";
        // Reached only with a non-null api, since isInstalled returns false otherwise.
        api.sendReq(req);
    }

    public void shareToTimeline(String title, String description, String url, byte[] thumbData) {
        shareWebpage(title, description, url, thumbData, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToSession(String title, String description, String url, byte[] thumbData) {
        shareWebpage(title, description, url, thumbData, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * scene selects the target: WXSceneTimeline from shareToTimeline and WXSceneSession from
     * shareToSession. The page URL is wrapped in a WXWebpageObject inside the message.
     */
    private void shareWebpage(String title, String description, String url, byte[] thumbData, int scene) {
        if (!isInstalled()) {
            ToastUtils.showShort("");
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.sdkVer = DeviceUtils.getSDKVersionCode();
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;

        WXWebpageObject obj = new WXWebpageObject();
        obj.webpageUrl = url;
        msg.mediaObject = obj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        getApi().sendReq(req);
    }

    public boolean isInstalled() {
        if (api != null) {

            return api.isWXAppInstalled();
        }
        return false;
    }


    /**
     * Copies each field of the order bean unchanged into a PayReq; no signing happens here, so the
     * bean must already carry the sign.
     */
    public void pay(PayOrderBean bean) {
        if (!isInstalled()) {
            ToastUtils.showShort("");
            return;
        }
        PayReq request = new PayReq();
        request.appId = bean.getAppId();
        request.nonceStr = bean.getNonceStr();
        request.packageValue = bean.getPackageName();
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();
        request.timeStamp = bean.getTimeStamp();
        request.sign = bean.getSign();
        getApi().sendReq(request);
    }

}
