/*
 * Handles a tap on a push notification. The payload comes from the intent's data URI, or from the
 * "JMessageExtra" extra when the URI is absent. It is parsed as JSON, SplashActivity is started
 * with an optional "roomId", and the open is reported to JPush with the payload's message id and
 * rom type.
 */
package com.belvolio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belvolio.R;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_open_click;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.d("OpenClickActivity", "用户点击打开了通知");
        String s = null;
        if (getIntent().getData() != null) {
            s = getIntent().getData().toString();
        }
        // The data URI wins. The extras are read only when there is no URI or its string is empty.
        if (TextUtils.isEmpty(s) && getIntent().getExtras() != null) {
            s = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w("OpenClickActivity", "msg content is " + s);
        // An empty payload ends here, so nothing is started and nothing is reported.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(s);
            String   msgId       = json.optString("msg_id");// 获取msg_id 汇报SDK需要用
            // optInt gives 0 when "rom_type" is missing, and the cast to byte keeps only the low 8
            // bits.
            byte     romType     = (byte) json.optInt("rom_type");//获取romType 汇报SDK需要用
            // Both title reads discard their results, so these lines have no effect on the
            // outcome.
            json.optString("n_title");
            json.optString("n_content");
            // getJSONObject throws when n_extras is missing. In that case
            // no activity starts, the open is not reported, and only the warning is logged.
            JSONObject     svrExtra  = json.getJSONObject("n_extras");
            String    roomId   = svrExtra.optString("roomId");
            Intent intent = new Intent(this,SplashActivity.class);
            // optString returns an empty string for a missing "roomId", so the extra is only added
            // when a real id is present.
            if (!TextUtils.isEmpty(roomId)) {
                intent.putExtra("roomId", roomId);
            }
            startActivity(intent);
            //汇报SDK
            JPushInterface.reportNotificationOpened(this, msgId, romType);
        } catch (JSONException e) {
            Log.w("OpenClickActivity", "parse notification error");
        }

    }
}
