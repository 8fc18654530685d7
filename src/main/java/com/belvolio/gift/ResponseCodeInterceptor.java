/*
 * Inspects every HTTP response for a JSON code field and reacts in the UI without altering the
 * response. intercept buffers the body, parses a copy into BaseBean, and posts a switch on the
 * code to a Handler. Toasts, dialogs and navigation therefore run on that handler's looper rather
 * than inside the network call. An invalid-login code defers to LoginExpiredTask, which calls back
 * into forceLogout, and the forced-upgrade code goes through showVersionUpdate. The response is
 * returned as received in every case.
 */
package com.belvolio.gift;

import android.app.Activity;
import android.os.Handler;

import com.belvolio.ActivityTracker;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.login.activity.SplashActivity;
import com.belvolio.user.view.VersionUpdateDialog;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.staticbean.VersionUpdateBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

public class ResponseCodeInterceptor implements Interceptor {
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the interceptor; every
     * UI reaction below is posted through it.
     */
    private Handler handler = new Handler();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        ResponseBody responseBody = originalResponse.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // Reading a clone of this buffer leaves the original bytes in place, so the caller can
        // still consume the body after inspection.
        Buffer buffer = source.buffer();

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        // An unknown length reports -1 and is still parsed; only an explicitly empty body is
        // skipped.
        if (contentLength != 0) {
            BaseBean baseBean = GsonUtil.GsonToBean(buffer.clone().readString(charset), BaseBean.class);
            // This is null when the text fails to parse into BaseBean, in which case nothing is
            // posted.
            if (null != baseBean) {
                handler.post(() -> {
                    switch (baseBean.code) {
                        case Constant.Code.FORCED_UPGRADE:
                            showVersionUpdate(baseBean.data);
                            break;
                        case Constant.Code.KEY_WORLD_ERROR:
                            ToastUtils.showShort("当前输入内容包含不可用词汇，请修改后重试");
                            break;
                        case Constant.Code.LOGIN_INVALID:
                            // ActivityTracker.exitApp runs first. A logged-in user is then
                            // force-logged-out 100 ms later through LoginExpiredTask. A logged-out
                            // user is sent to login unless no activity is current or the splash
                            // screen is showing; those returns leave only the posted lambda.
                            ActivityTracker.getInstance().exitApp();
                            if (UserManager.getInstance().isLogin()) {
                                handler.postDelayed(new LoginExpiredTask(this), 100);
                            } else {
                                Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                                if (currentActivity == null)
                                    return;
                                if (currentActivity instanceof SplashActivity)
                                    return;
                                LoginChinaActivity.launchLogin(currentActivity);
                            }
                            break;
                        case Constant.Code.USER_BAN:
                            if (baseBean.ext != null) {
                                try {
                                    // The len entry is passed to millis2Time and formatted into
                                    // the ban message. A non-numeric value throws
                                    // NumberFormatException, which is caught and only logged, so
                                    // no toast appears.
                                    Object sec = baseBean.ext.get("len");
                                    if (sec != null) {
                                        ToastUtils.showShort(String.format(AppUtils.getString(R.string.chat_disable_msg), DateTimeUtils.millis2Time(Long.parseLong(sec.toString()))));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Without ext, the same message is shown with an empty time.
                                ToastUtils.showShort(String.format(AppUtils.getString(R.string.chat_disable_msg), ""));
                            }

                            break;
                        case Constant.Code.ROOM_BAB:
                            ToastUtils.showShort(String.format(AppUtils.getString(R.string.chat_disable_msg), ""));
                            break;
                        case 120051:
                            ToastUtils.showShort("正在注销中，请登录其他账号！");
                            break;
                        case 120052:
                            ToastUtils.showShort("手机号码不匹配，请重新输入");
                            break;
                        case UserErrorCode.USER_VERIFY_CODE_NO_MATCH_ERROR:
                            ToastUtils.showShort("验证码不匹配，请重新输入");
                            break;
                        case 429:
                            ToastUtils.showShort("服务器错误,请稍后再试！");
                            break;
                        case Constant.Code.OTHER_USER_BAN:
                            ToastUtils.showShort(String.format(AppUtils.getString(R.string.other_user_are_ban), ""));
                            break;
                    }
                });
            }
        }

        return originalResponse;
    }

    private void showVersionUpdate(Object data) {
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity instanceof SplashActivity)
            return;
        try {
            // Round-trips the untyped data through JSON to get a typed VersionUpdateBean; any
            // failure building or showing the dialog is caught and logged.
            VersionUpdateBean versionUpdateBean = GsonUtil.GsonToBean(GsonUtil.GsonString(data), VersionUpdateBean.class);
            VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(currentActivity, versionUpdateBean);
            versionUpdateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void forceLogout(String desc) {
        // The room is finished before logout, while the user is still logged in.
        if (AudioRoomManager.getInstance().isInRoom()) {
            AudioRoomManager.getInstance().finishRoom();
        }
        // The current activity is captured before logout. On the splash screen the user is logged
        // out with no toast or navigation; otherwise a long toast shows desc and login is launched
        // from that activity.
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        UserManager.getInstance().logout();
        if (currentActivity instanceof SplashActivity)
            return;
        ToastUtils.showLong(desc);
        LoginChinaActivity.launchLogin(currentActivity);
    }
}
