/*
 * Receives callbacks from the WeChat SDK and turns a login authorization result into a
 * SelectableLabel event on the default EventBus. Incoming intents are handed to the shared API
 * from WeChatHelper, which calls back onReq or onResp on this activity. After any response, the
 * activity finishes.
 */
package com.belvolio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvolio.login.event.SelectableLabel;
import com.belvolio.manager.WeChatHelper;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent that launched the activity is passed to the SDK with this activity as the
        // handler.
        WeChatHelper.getInstance().getApi().handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an already running instance are handled the same way as the first
        // one.
        WeChatHelper.getInstance().getApi().handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.i(baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only SENDAUTH responses are handled; other types just close the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            handleAuthResponse(baseResp);
        }
        finish();
    }


    private void handleAuthResponse(BaseResp baseResp) {
        // The cast holds because onResp checks the type first. Every branch posts a
        // SelectableLabel carrying the response code, with true only for ERR_OK; each failure also
        // shows a short toast.
        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        switch (authResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShort("用户取消登录");
                EventBus.getDefault().post(new SelectableLabel(false,authResp.code));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShort("用户拒绝授权");
                EventBus.getDefault().post(new SelectableLabel(false,authResp.code));
                break;
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new SelectableLabel(true,authResp.code));
                break;
            // Any other error code is treated as a failed login.
            default:
                //失败
                ToastUtils.showShort("登录发生异常");
                EventBus.getDefault().post(new SelectableLabel(false,authResp.code));
                break;
        }
    }
}
