/*
 * Receives WeChat Pay results from the SDK and republishes each one as a WeChatPayResultEvent on
 * the default EventBus, then finishes. Intents are routed through the shared WeChatHelper API,
 * which calls onResp on this activity.
 */
package com.belvolio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvolio.manager.WeChatHelper;
import com.lee.module_base.api.bean.user.WeChatPayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatHelper.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeChatHelper.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Maps success to 1 and user cancel to 2, and passes any other error code through
        // unchanged. A null transaction becomes an empty string, so the event never carries null.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                notifyPayResult(1, resp.transaction != null ? resp.transaction : "");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                notifyPayResult(2, resp.transaction != null ? resp.transaction : "");
                break;
            default:
                notifyPayResult(resp.errCode, resp.transaction != null ? resp.transaction : "");
                break;
        }
        // Finishes after every response, whatever the result.
        finish();
    }

    private void notifyPayResult(int errCode, String transaction) {
        EventBus.getDefault().post(
                new WeChatPayResultEvent(transaction, errCode)
        );
    }
}
