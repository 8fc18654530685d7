/*
 * Drives QQ login and QQ / Qzone sharing through the Tencent SDK, acting as the SDK's only
 * IUiListener. Each request stores requestType before calling the SDK, and the cancel, complete
 * and error callbacks dispatch on it. A request started before the previous callback arrives
 * therefore redirects that callback. Login results are posted on EventBus as CheckableText and
 * share results as LoginArgs. The Tencent instance and activity come from init and are rebuilt
 * lazily by getTencent after release.
 */
package com.belvolio.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvolio.ActivityTracker;
import com.belvolio.login.event.CheckableText;
import com.belvolio.login.event.LoginArgs;
import com.lee.module_base.utils.AppUtils;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.agora.rtc.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QQLoginHelper implements IUiListener {
    private Tencent tencent;
    /**
     * Created on the first getInstance call and then kept for the process.
     */
    private static QQLoginHelper instance;
    //1 登录，2 分享
    private int requestType;
    private Activity activity;

    private QQLoginHelper() {

    }

    public static QQLoginHelper getInstance() {
        if (instance == null) {
            instance = new QQLoginHelper();
        }
        return instance;
    }


    /**
     * Overwrites both the activity passed to later login and share calls and the Tencent instance.
     */
    public void init(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(AppUtils.getString(com.belvolio.R.string.qq_app_id),activity);
    }


    public String getOpenId2() {
        return getTencent().getOpenId();
    }

    /**
     * Rebuilds state lazily before init or after release, using the activity ActivityTracker
     * reports as current.
     */
    public Tencent getTencent(){
        if (tencent ==null){
            init(ActivityTracker.getInstance().getCurrentActivity());
        }
        return tencent;
    }

    public QQToken getQQToken2() {
        return getTencent().getQQToken();
    }

    public void login2() {
        requestType = 1;
        // getTencent() is evaluated before the activity argument, so a lazy init here also sets
        // activity before it is passed.
        getTencent().login(activity, "all", this, false);
    }

    /**
     * The next call through getTencent recreates both fields from the current activity.
     */
    public void release() {
        activity = null;
        tencent = null;
    }

    @Override
    public void onCancel() {
        // A requestType other than 1 or 2, as before any request, makes all three callbacks do
        // nothing.
        switch (requestType) {
            case 1:
                postLoginResult("");
                break;
            case 2:
                postShareResult("");
                break;
        }

    }

    @Override
    public void onComplete(Object o) {
        switch (requestType) {
            case 1:
                onLoginComplete(o);
                break;
            case 2:
                onShareComplete(o);
                break;
        }
    }

    @Override
    public void onError(UiError uiError) {
        switch (requestType) {
            case 1:
                postLoginResult("" + uiError.errorDetail);
                break;
            case 2:
                postShareResult("分享发生异常：" + uiError.errorDetail);
                break;
        }
    }

    /**
     * A null or empty JSON object counts as failure. The token and openid are stored only when all
     * three fields are non-empty, yet success is posted either way. A missing field makes
     * getString throw JSONException, which is posted as a failure with its message.
     */
    private void onLoginComplete(Object o) {
        if (o == null) {
            postLoginResult("");
            return;
        }
        JSONObject jsonResponse = (JSONObject) o;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            postLoginResult("");
            return;
        }
        try {
            String accessToken = jsonResponse.getString("access_token");
            String expiresIn = jsonResponse.getString("expires_in");
            String openId = jsonResponse.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
                    && !TextUtils.isEmpty(openId)) {
                getTencent().setAccessToken(accessToken, expiresIn);
                getTencent().setOpenId(openId);
            }
            EventBus.getDefault().post(new CheckableText(true, ""));
        } catch (Exception e) {
            EventBus.getDefault().post(new CheckableText(false, e.getMessage()));
        }
    }

    public String getAccessToken2() {
        return getTencent().getAccessToken();
    }

    /**
     * Puts the single image URL into a one-element list and adds the app name; requestType 2
     * routes the SDK callbacks to the share branch. shareToQQ2 builds the same Bundle.
     */
    public void shareToQzone2(String title, String summary, String targetUrl, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", AppUtils.getString(R.string.app_name));
        requestType = 2;
        getTencent().shareToQzone(activity, params, this);
    }

    private void postLoginResult(String tip) {
        EventBus.getDefault().post(new CheckableText(false, tip));
    }


    public void shareToQQ2(String title, String summary, String targetUrl, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", AppUtils.getString(R.string.app_name));
        requestType = 2;
        getTencent().shareToQQ(activity, params, this);
    }

    private void postShareResult(String tip) {
        EventBus.getDefault().post(new LoginArgs(false, tip));
    }

    /**
     * Same failure rules as login: null or an empty JSON object posts a failed LoginArgs, and
     * anything else posts success.
     */
    private void onShareComplete(Object o) {
        if (o == null) {
            postShareResult("");
            return;
        }
        JSONObject response = (JSONObject) o;
        if (response.length() == 0) {
            postShareResult("");
            return;
        }

        EventBus.getDefault().post(new LoginArgs(true, ""));
    }
}
