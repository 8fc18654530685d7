/*
 * Runs the phone-number auth SDK's one-tap login through an eagerly built singleton.
 * initAuthHelper builds the SDK helper once, wiring a token listener, a UI click listener, the
 * auth-page style and an extra layout with a close button. It runs the environment check on every
 * call. Token results flow back through the listener, which either hides the loading state,
 * requests a token again, or posts a PhoneAutoEvent with the token and closes the page. Failures
 * post FinishLoginLoading and show a toast.
 */
package com.belvolio.manager;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvolio.R;
import com.lee.module_base.api.bean.login.FinishLoginLoading;
import com.lee.module_base.api.bean.login.PhoneAutoEvent;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.greenrobot.eventbus.EventBus;

public class OneKeyLoginHelper {

    /**
     * Passed to PhoneNumberAuthHelper.getInstance; every token success and failure from the SDK
     * arrives through this listener.
     */
    private TokenResultListener tokenListener;
    //认证助手
    private PhoneNumberAuthHelper authHelper;
    /**
     * Flipped by matching UI click events and reset to false when a token is requested again or
     * delivered.
     */
    private boolean checked = false;

    private static OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();

    private OneKeyLoginHelper() {

    }

    public static OneKeyLoginHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing while the SDK helper has not been built.
     */
    public void quitLoginPage() {
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    /**
     * The listener, UI config and layout are attached only while authHelper is null, so repeat
     * calls reuse the first configuration; only the environment check at the end repeats.
     */
    public void initAuthHelper() {
        if (authHelper == null) {
            tokenListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    Log.i("AliAutoSdk", "AliAutoSdk==onTokenSuccess====");
                    // The SDK reports results as JSON strings; when parsing yields null, no branch
                    // runs and no event is posted.
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    if (tokenRet != null) {
                        if ("".equals(tokenRet.getCode())) {
                            // This branch ends the app's loading state and hides the SDK loading
                            // overlay while leaving the auth page open.
                            EventBus.getDefault().post(new FinishLoginLoading());
                            authHelper.hideLoginLoading();
                        } else if ("".equals(tokenRet.getCode())) {
                            // This branch resets checked and requests a login token again, with
                            // the same 5000 timeout argument that startOneKeyLogin uses.
                            checked = false;
                            authHelper.getLoginToken(App.context, 5000);
                        } else if ("".equals(tokenRet.getCode())) {
                            checked = false;
                            // This branch carries the token out through PhoneAutoEvent and then
                            // closes the auth page.
                            EventBus.getDefault().post(new PhoneAutoEvent(true, tokenRet.getToken()));
                            quitLoginPage();
                        }
                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    Log.i("AliAutoSdk", "AliAutoSdk==onTokenFailed====" + s);
                    // Posted before the code is examined, so the loading state ends even when the
                    // failure JSON does not parse.
                    EventBus.getDefault().post(new FinishLoginLoading());
                    if (tokenRet != null) {
                        if ("".equals(tokenRet.getCode())) {
                            ToastUtils.showShort(R.string.tv_one_key_login_cancel);
                        } else {
                            ToastUtils.showShort(R.string.tv_one_key_login_fail);
                        }
                    }
                }
            };
            authHelper = PhoneNumberAuthHelper.getInstance(App.context, tokenListener);
            authHelper.setAuthSDKInfo(AppUtils.getString(R.string.app_aliLogin));
            authHelper.setUIClickListener(new AuthUIControlClickListener() {
                @Override
                public void onClick(String s, Context context, JSONObject jsonObject) {
                    LogUtils.i("AliAutoSdk==onClick====" + s);
                    // Only click events whose identifier matches flip checked; all other UI events
                    // are just logged.
                    if ("".equals(s)) {// 判断用户勾选状态
                        checked = !checked;
                    }
                }
            });
            // Styles the SDK auth page: white status and nav bars, the masked number field, the
            // login button, the switch-account link, and the privacy line with two agreement links
            // and custom check-box images. String paths name app drawables.
            authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    .setStatusBarColor(Color.parseColor("#FFFFFF"))
                    .setLightColor(false)
                    .setNavColor(Color.parseColor("#FFFFFF"))
                    .setNavText("")
                    .setNavTextColor(Color.parseColor("#222222"))
                    .setNavTextSize(15)
                    .setNavReturnImgWidth(30)
                    .setNavReturnImgHeight(30)
                    .setNavReturnImgPath("icon_title_bar_back") //图片地址
                    .setWebNavColor(Color.parseColor("#FFFFFF"))
                    .setWebNavTextColor(Color.parseColor("#222222"))
                    .setWebNavTextSize(15)
                    .setSloganTextColor(Color.parseColor("#888888"))
                    .setSloganTextSize(12)
                    .setSloganOffsetY(173)
                    .setNumberColor(Color.parseColor("#222222"))
                    .setNumberSize(32)
                    .setNumFieldOffsetY(125)
                    //登录按钮相关设置
                    .setLogBtnBackgroundPath("enable_greed_a4a6cc_bg")//点击按钮可操作背景图
                    .setLogBtnHeight(48)
                    .setLogBtnOffsetY(236)
                    .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                    .setLogBtnMarginLeftAndRight(30)
                    .setLogBtnTextSize(15)
                    .setLogBtnText("本机号码一键登录")
                    .setSwitchAccText("其他手机号码登录")
                    .setSwitchOffsetY(316)
                    .setSwitchAccTextColor(Color.parseColor("#6C4DFF"))
                    .setSwitchAccTextSize(15)
                    //隐私政策相关设置
                    .setAppPrivacyColor(Color.parseColor("#888888"), Color.parseColor("#6C4DFF"))
                    .setAppPrivacyOne("《星聊用户协议》", "https://h5.xingliao.example/privacypolicy/userAgreementcp.html")
                    .setAppPrivacyTwo("", "https://h5.xingliao.example/privacypolicy/privacyPolicycp.html")
                    .setPrivacyBefore("登录即视为同意")
                    .setPrivacyEnd("并使用本机号码登录")
                    .setVendorPrivacyPrefix("")
                    .setVendorPrivacySuffix("")
                    .setPrivacyOffsetY(362)
                    .setProtocolGravity(3)
                    //勾选框的地址
                    .setCheckedImgPath("chose")
                    //协议文字大小
                    .setPrivacyTextSize(12)
                    .setCheckBoxWidth(15)
                    .setCheckBoxHeight(15)
                    .setUncheckedImgPath("unchose")
                    .setAuthPageActIn("@null", "@null")
                    .setAuthPageActOut("@null", "@null")
                    .setPageBackgroundPath("bg_main_color")
                    .create());
            // Registers an extra app layout on the auth page; its close icon leaves the page
            // through quitLoginPage.
            authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.ali_login_dialog, new AbstractPnsViewDelegate() {
                        @Override
                        public void onViewCreated(View view) {
                            findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    quitLoginPage();
                                }
                            });
                        }
                    })
                    .build());

        }
        //校验当前环境
        authHelper.checkEnvAvailable(2);

    }

    /**
     * 首次调用时初始化并校验环境，之后直接获取登录令牌
     */
    public void startOneKeyLogin() {
        if (authHelper == null) {
            initAuthHelper();
        } else {
            authHelper.getLoginToken(App.context, 5000);
        }
    }
}
