/*
 * Wraps user-related server calls. Each static method looks up an endpoint URL from UrlManager by
 * a string key and calls the matching method on HttpManager.getInstance().getService(). The reply
 * goes through HttpManager.HttpRequestFunc and RxMainHelper.applySchedulers(), and the callback
 * given by the caller is subscribed. The class keeps no fields, so calls share no state and need
 * no order. Most methods forward their arguments unchanged; the field-filtered profile lookup
 * builds its own query string, and the profile background upload compresses the image and builds a
 * multipart body first.
 */
package com.lee.module_base.api.request;

import android.util.ArrayMap;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.api.bean.user.InviteRewardBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.bean.user.NobelLevelBean;
import com.lee.module_base.api.bean.user.OpenGuardBackBean;
import com.lee.module_base.api.bean.user.RichCharmLevelBean;
import com.lee.module_base.api.bean.user.UserGuardState;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.bean.user.WithdrawalDataBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.nanchen.compresshelper.CompressHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

/**
 * Holds only static methods and no state, so it is used without an instance; the callback passed
 * to each method is the only way a caller learns the result or the ApiException.
 */
public class UserRequest {


    /**
     * 获取用户画像
     *
     * @param callback callback
     * @param userId   userId
     */
    public static void user_profile(RequestCallback<UserProfileBean> callback, String userId) {

        // The same "user_profile" key is used by the field-filtered overload below, which sends
        // its parameters inside the URL instead of in a map.
        String requestUrl = UrlManager.getUrl("user_profile");

        // The map holds two entries, the userId and a "user" entry with an empty value, and is
        // handed to the two-argument getUserProfile service method.
        ArrayMap<String, String> requestBody = new ArrayMap<>(1);
        requestBody.put("userId", userId);
        requestBody.put("user", "");

        HttpManager.getInstance()
                .getService()
                .getUserProfile(requestUrl, requestBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }


    /**
     * 获取用户画像,只请求指定的字段
     *
     * @param callback callback
     * @param ids      要请求的字段名
     */
    public static void user_profile(RequestCallback<UserProfileBean> callback, long meId, List<String> ids) {

        // This overload builds the full query string itself and passes the finished URL to the
        // one-argument getUserProfile, so the resolved URL must accept extra query parameters.
        String requestUrl = UrlManager.getUrl("user_profile");
        StringBuilder stringBuilder = new StringBuilder(requestUrl);

        // Picks the separator from whether the URL already has a query. For a URL ending in
        // "/user/profile" with meId 42 this appends "?userId=42"; if it already ends in "?a=1" it
        // appends "&userId=42".
        if (!requestUrl.contains("?")) {
            stringBuilder.append("?");
            stringBuilder.append("userId").append("=").append(meId);
        } else {
            stringBuilder.append("&").append("userId").append("=").append(meId);
        }

        // Each requested field name becomes a key with no value. With ids ["nick", "avatar"] the
        // URL gains "&nick=&avatar=", and an empty list sends only userId. Names are appended as
        // given, without URL escaping.
        for (String id : ids) {
            stringBuilder.append("&").append(id).append("=");
        }

        HttpManager.getInstance()
                .getService()
                .getUserProfile(stringBuilder.toString())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }


    /**
     * 获取邀请奖励数据
     */
    public static void loadInviteData(RequestCallback<InviteRewardBean> requestCallback) {

        // The key "recharge_reward" resolves the invite reward endpoint; no arguments are sent
        // beyond the URL.
        String requestUrl = UrlManager.getUrl("recharge_reward");

        HttpManager.getInstance()
                .getService()
                .loadInviteData(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 开通守护
     */
    public static void userAddGuard(String guardName, String toUserId, String guardType, RequestCallback<OpenGuardBackBean> requestCallback) {

        // The three strings go to the service in the order guard name, target user, guard type,
        // and none are checked here, so a null reaches the service unchanged.
        String requestUrl = UrlManager.getUrl("user_add_guard");

        HttpManager.getInstance()
                .getService()
                .userAddGuard(requestUrl, guardName, toUserId, guardType)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }

    /**
     * 获取提现绑定信息
     */
    public static void loadWithdrawalDataBean(RequestCallback<WithdrawalDataBean> requestCallback) {

        // Takes no arguments; the server decides whose withdrawal binding to return.
        String requestUrl = UrlManager.getUrl("cash_out_user_bing_info");


        HttpManager.getInstance()
                .getService()
                .loadWithdrawalDataBean(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);


    }


    /**
     * 更新用户的邀请人
     */
    public static void updateInviteUserInfo(String code, RequestCallback<String> requestCallback) {

        // The invite code is forwarded as given; any validation happens on the server side.
        String requestUrl = UrlManager.getUrl("update_invite_user_info");


        HttpManager.getInstance()
                .getService()
                .updateInviteUserInfo(requestUrl, code)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);


    }


    /**
     * 领取收益
     */
    public static void getReward(RequestCallback<String> requestCallback) {

        // The key "receive_recharge_reward" pairs with the getInviteReward service method; the
        // String result is passed straight to the callback.
        String requestUrl = UrlManager.getUrl("receive_recharge_reward");

        HttpManager.getInstance()
                .getService()
                .getInviteReward(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 获取邀请收益排行
     */
    public static void loadInviteCoinTopData(RequestCallback<List<InviteTopData>> requestCallback) {

        // Returns the ranking as a list of InviteTopData.
        String requestUrl = UrlManager.getUrl("invite_recharge_reward_top");

        HttpManager.getInstance()
                .getService()
                .userInviteTopCoinsData(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }

    /**
     * 首充记录
     */
    public static void loadFirstRecharge(RequestCallback<List<FirstRechargeBean>> requestCallback) {

        String requestUrl = UrlManager.getUrl("recharge_schedule");

        HttpManager.getInstance()
                .getService()
                .userFirstRecharge(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }

    /**
     * 获取邀请码
     */
    public static void loadInviteCode(RequestCallback<String> requestCallback) {

        String requestUrl = UrlManager.getUrl("get_user_invite_code");

        HttpManager.getInstance()
                .getService()
                .userInviteCode(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 获取邀请收益
     */
    public static void loadInviteCoinData(RequestCallback<InviteCoinDataBean> requestCallback) {

        String requestUrl = UrlManager.getUrl("user_invite_income");

        HttpManager.getInstance()
                .getService()
                .userInviteCoinsData(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 用户心跳保活
     */
    public static void keepLive() {

        // Heartbeat request with no caller callback; it subscribes its own handler below.
        String requestUrl = UrlManager.getUrl("user_heartbeat");

        HttpManager.getInstance()
                .getService()
                .userKeepLive(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    // Both handlers are empty, so a failed or successful heartbeat has no effect
                    // and callers cannot tell whether it reached the server.
                    @Override
                    public void onError(ApiException apiException) {

                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                });

    }


    /**
     * 刷新token
     */
    public static void refreshToken() {

        String requestUrl = UrlManager.getUrl("refresh_token");

        // System.currentTimeMillis() is read at call time, so each refresh sends a new millisecond
        // timestamp alongside the URL.
        HttpManager.getInstance()
                .getService()
                .refreshToken(requestUrl, System.currentTimeMillis())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    // As with the heartbeat, the result and any error are discarded, so nothing
                    // here stores a new token from the reply.
                    @Override
                    public void onError(ApiException apiException) {

                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                });

    }

    /**
     * 搜索用户
     */
    public static void search(String condition, RequestCallback<List<UserProfileBean.UserBean.DataBean>> callback) {
        // The search condition is forwarded unchanged and the callback receives a list of
        // UserProfileBean.UserBean.DataBean.
        String requestUrl = UrlManager.getUrl("user_search");
        HttpManager.getInstance()
                .getService()
                .searchUser(requestUrl, condition)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }


    /**
     * 解锁传记
     */
    public static void unLockGiftBiog(long giftId, int level, RequestCallback<String> callback) {
        // The gift id and the level to unlock are sent together.
        String requestUrl = UrlManager.getUrl("user_unlock_biography");
        HttpManager.getInstance()
                .getService()
                .unLockGiftBiog(requestUrl, giftId, level)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }


    /**
     * 获取和指定人贴面次数
     */
    public static void getFaceToFaceTimes(String userId, RequestCallback<String> callback) {
        String requestUrl = UrlManager.getUrl("user_brush_info");
        // Concatenating with "" turns the userId into a String, and a null userId becomes the text
        // "null".
        HttpManager.getInstance()
                .getService()
                .faceToFaceTimes(requestUrl, userId + "")
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }


    /**
     * 管理员封禁用户
     */
    public static void adminBanUser(int dayTime, String forbidUserId, RequestCallback<String> callback) {
        // dayTime is the ban length passed as an int, alongside the id of the user to ban.
        String requestUrl = UrlManager.getUrl("forbid_state");
        HttpManager.getInstance()
                .getService()
                .adminBanUser(requestUrl, dayTime, forbidUserId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    /**
     * 获取守护状态详情
     */
    public static void getUserToUserGuardInfo(String toUserId, RequestCallback<UserGuardState> callback) {
        String requestUrl = UrlManager.getUrl("user_to_user_id_guard_info");

        HttpManager.getInstance()
                .getService()
                .getUserToUserGuardInfo(requestUrl, toUserId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 自定义主页
     */
    public static void customUserProfileBg(File imgFile, UploadCallback<SendGiftResultBean> resultCallback) {
        //压缩图片后创建带进度回调的UploadBody
        UploadBody uploadBody = new UploadBody<>(RequestBody.create(MediaType.parse("image/jpg"), CompressHelper.getDefault(App.context).compressToFile(imgFile)), resultCallback);

        // The multipart body built here carries a single form part holding the compressed image.
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();

        // Builds an ASCII-only file name for the form part from the original file's name.
        StringBuilder stringBuffer = new StringBuilder();
        for (char c : imgFile.getName().toCharArray()) {
            if (c > 0x1F && c < 0x7F) {
                stringBuffer.append(c);
            } else {
                //非可打印ASCII字符转成\\uXXXX形式,保证请求头中的文件名合法
                stringBuffer.append(String.format("\\u%04x", (int) c));
            }
        }
        // The part is named "image" and takes the rewritten original name, while its content is
        // the compressed file wrapped in the UploadBody.
        requestBuilder.addFormDataPart("image", stringBuffer.toString(), uploadBody);
        // The FORM type must be set before build() so the body is sent as multipart form data.
        requestBuilder.setType(MultipartBody.FORM);

        MultipartBody requestBody = requestBuilder.build();

        // CompressHelper has already run before this point, outside the Rx chain, so compression
        // happens on whichever thread called this method.
        String requestUrl = UrlManager.getUrl("user_custom_profile");
        HttpManager.getInstance()
                .getService()
                .customUserProfileBg(requestUrl, requestBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(resultCallback);
    }


    /**
     * 获取贵族等级信息
     */
    public static void getNobelLevelInfo(RequestCallback<List<NobelLevelBean>> callback) {
        // Returns every noble level as a list of NobelLevelBean.
        String requestUrl = UrlManager.getUrl("noble_info_level");
        HttpManager.getInstance()
                .getService()
                .getNobleLevelInfo(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * 注销账号
     */
    public static void cancelAccount(RequestCallback<String> callback) {
        // Reuses the heartbeat's userKeepLive service method and differs only in the
        // "cancel_login" key, so both endpoints must accept the same request shape. Unlike
        // keepLive, the caller's callback receives the result.
        String requestUrl = UrlManager.getUrl("cancel_login");
        HttpManager.getInstance()
                .getService()
                .userKeepLive(requestUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * 获取财富魅力等级
     */
    public static void loadRichCharmLevel(int type, RequestCallback<List<RichCharmLevelBean>> callback) {
        // The type value is passed to the server unchanged and selects which level list comes
        // back.
        String requestUrl = UrlManager.getUrl("riches_charm_level");
        HttpManager.getInstance()
                .getService()
                .loadRichCharmLevel(requestUrl, type)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


}
