/*
 * Static helpers for host lookup, verification codes, several login variants, account
 * initialisation and fetches of the user's info and token. Each helper except getHostUrl looks up
 * an address with UrlManager.getUrl, calls the HttpManager service, maps the reply with
 * HttpManager.HttpRequestFunc, applies RxMainHelper.applySchedulers and subscribes the caller's
 * callback. Four methods post to the same "third_login" key with a caller-supplied type string.
 * They differ only in the payload they build. userInit instead builds a multipart form that
 * uploads a head picture. No state is kept between calls.
 */
package com.lee.module_base.api.request;

import android.text.TextUtils;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest {
    /**
     * 获取URL
     */
    public static void getHostUrl(String url, String version, RequestCallback<HostUrlBean> requestCallback) {
        // There is no UrlManager lookup here: url and version go to the service as they are.
        HttpManager.getInstance().getService()
                .getHostUrl(url, version)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * 用户发送手机号
     */
    public static void sendPhoneNum(String phoneNum, RequestCallback<String> subscriber) {
        // phoneNum is sent unchanged, and the reply is mapped to a String.
        String url = UrlManager.getUrl("send_verify_code");
        HttpManager.getInstance().getService()
                .sendPhoneCode(url, phoneNum)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 用户登入
     */
    public static void thirdLogin(String thirdId, String verificationCode, String type, RequestCallback<UserBean> requestCallback) {
        // The phone number arrives as thirdId. It is packed into a JSON string together with the
        // verification code and sent with the caller's type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", thirdId);
            jsonObject.put("verifyCode", verificationCode);
            String url = UrlManager.getUrl("third_login");
            HttpManager.getInstance().getService()
                    .thirdLogin(url, type, jsonObject.toString())
                    .map(new HttpManager.HttpRequestFunc<>())
                    .compose(RxMainHelper.applySchedulers())
                    .subscribe(requestCallback);
        } catch (JSONException e) {
            // If building the JSON throws, the request is never sent and the callback is never
            // called; only a stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * 用户初始化
     */
    public static void userInit(String birthday, String country, String headPicPath, String name, int sex, String code, String inviteUserCode, UploadCallback<UserBean> uploadCallback) {
        // The file is wrapped without an existence check and without compression.
        File file = new File(headPicPath);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        UploadBody<UserBean> uploadBody = new UploadBody<>(body, uploadCallback);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("birthday", birthday);
        // country is skipped only when it is null, so an empty string is still sent.
        // inviteUserCode and code are skipped when null or empty, because TextUtils.isEmpty checks
        // both. For example, country "" with code "" sends a country part but no adChannel part.
        if (country != null) {
            builder.addFormDataPart("country", country);
        }
        if (!TextUtils.isEmpty(inviteUserCode)) {
            builder.addFormDataPart("inviteUserCode", inviteUserCode);
        }
        builder.addFormDataPart("nickName", name);
        // sex is sent as decimal text, for example 1 becomes "1".
        builder.addFormDataPart("sex", "" + sex);
        if (!TextUtils.isEmpty(code)) {
            // The parameter code is sent under the field name adChannel.
            builder.addFormDataPart("adChannel", code);
        }

        // Characters outside printable ASCII are sent as unicode escapes in the file name
        String fileName = file.getName();
        StringBuilder unicodeBuilder = new StringBuilder();
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char c = fileName.charAt(i);
            if (c > 31 && c < 127) {
                unicodeBuilder.append(c);
            } else {
                unicodeBuilder.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.addFormDataPart("headPic", unicodeBuilder.toString(), uploadBody);

        // FORM makes the body multipart/form-data rather than OkHttp's default of multipart/mixed.
        builder.setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();
        String url = UrlManager.getUrl("user_init");
        // uploadCallback is used twice: once inside the UploadBody, and again as the subscriber
        // for the mapped UserBean reply.
        HttpManager.getInstance().getService()
                .userInit(url, requestBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(uploadCallback);
    }

    /**
     * 获取当前用户信息
     */
    public static void getMySelfInfo(RequestCallback<UserBean> requestCallback) {
        // This sends only the endpoint address, and the callback receives the mapped UserBean.
        String url = UrlManager.getUrl("self_info");
        HttpManager.getInstance().getService()
                .getMySelfInfo(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * 获取RongYunToken
     */
    public static void obtainRongYunToken(RequestCallback<RongTokenBean> requestCallback) {
        // This sends only the endpoint address, and the callback receives a RongTokenBean.
        String url = UrlManager.getUrl("third_token");
        HttpManager.getInstance().getService()
                .obtainRongYunToken(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * QQ登入
     */
    public static void qqLogin(String access_token, String openid, String type, RequestCallback<UserBean> requestCallback) {
        // This uses the same endpoint and error handling as thirdLogin, but the JSON carries
        // accessToken and openId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", access_token);
            jsonObject.put("openId", openid);
            String url = UrlManager.getUrl("third_login");
            HttpManager.getInstance().getService()
                    .thirdLogin(url, type, jsonObject.toString())
                    .map(new HttpManager.HttpRequestFunc<>())
                    .compose(RxMainHelper.applySchedulers())
                    .subscribe(requestCallback);
        } catch (JSONException e) {
            // A JSON failure leaves the callback uncalled; only a stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * gwt登入
     */
    public static void gwtLogin(String userId, String gwtToken, RequestCallback<UserBean> requestCallback) {
        String url = UrlManager.getUrl("gwt_token_exchange_token");
        // The service receives gwtToken before userId, the reverse of this method's parameter
        // order.
        HttpManager.getInstance().getService()
                .gwtLogin(url, gwtToken, userId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public static void testLogin(String account, String password, RequestCallback<UserBean> requestCallback) {
        // account and password go straight to the service method testBean, with no JSON wrapping.
        String url = UrlManager.getUrl("login");
        HttpManager.getInstance().getService()
                .testBean(url, account, password)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public static void xiaomiLogin(String sign, String type, RequestCallback<UserBean> requestCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // appId is a fixed value, and sign is sent under the name token.
            jsonObject.put("appId", 101);
            jsonObject.put("token", sign);
            String url = UrlManager.getUrl("third_login");
            HttpManager.getInstance().getService()
                    .thirdLogin(url, type, jsonObject.toString())
                    .map(new HttpManager.HttpRequestFunc<>())
                    .compose(RxMainHelper.applySchedulers())
                    .subscribe(requestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void thirdLoginByFacebook(String token, String type, RequestCallback<UserBean> requestCallback) {
        // Unlike the other "third_login" callers, token is passed as the payload unchanged, so the
        // caller must supply the whole payload string.
        String url = UrlManager.getUrl("third_login");
        HttpManager.getInstance().getService()
                .thirdLogin(url, type, token)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public static void jumpInit(final RequestCallback<UserBean> requestCallback) {
        String url = UrlManager.getUrl("user_auto_init");
        // This sends only the fixed string "101" with the "user_auto_init" key, and the callback
        // receives the mapped UserBean.
        HttpManager.getInstance().getService()
                .jumpInit(url, "101")
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }
}
