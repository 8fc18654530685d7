// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper).
// One-tap login needs a carrier's mobile network, which is not here: the environment check and
// every token request answer onTokenFailed with code 600008 (mobile network not available), on
// the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final String CODE_ERROR_NO_MOBILE_NETWORK = "600008";
    private static PhoneNumberAuthHelper instance;

    private final TokenResultListener listener;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener clickListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        // Builds a new helper on every call, so settings made on an earlier one are lost; the SDK
        // hands back a shared instance.
        instance = new PhoneNumberAuthHelper(listener);
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail() {
        if (listener == null) {
            return;
        }
        final String ret = "{\"code\":\"" + CODE_ERROR_NO_MOBILE_NETWORK + "\",\"msg\":\"mobile network not available\",\"token\":\"\"}";
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(ret));
    }
}
