/*
 * Registers the device with JPush at startup unless the saved PUSH_STATE flag is set, and after
 * registration tags the device with its APK channel key and the fixed tag "135"; unregister drops
 * the token. JPush debug mode is switched off on every init call.
 */
package com.belvolio.util;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.meituan.android.walle.WalleChannelReader;

import java.util.HashSet;

public class JPushHelper {

    public static void init(Application application){
        // PUSH_STATE defaults to false, so a fresh install registers; a stored true skips both
        // registration and tagging.
        boolean state = SPUtils.getInstance().getBoolean("PUSH_STATE", false);
        JPushInterface.setDebugMode(false);
        if (!state) {
            LogUtils.i("JPushUtils===init");
            JPushUPSManager.registerToken(application,"YOUR_JPUSH_APP_KEY",
                    null, null, new UPSRegisterCallBack() {
                @Override
                public void onResult(TokenResult tokenResult) {
                    LogUtils.i( "JPushUPSManager tokenResult====" + tokenResult.toString());
                    HashSet<String> tags = new HashSet<>();
                    // The channel key is read from the APK channel info through Walle; if it is
                    // absent or empty, only the fixed tag is sent.
                    String instanceKey = WalleChannelReader.get(App.getInstance(), "key");
                    Log.i("mydata","jpush channel key:"+instanceKey);
                    if (!TextUtils.isEmpty(instanceKey)) {
                        tags.add(instanceKey);
                    }
                    tags.add(String.valueOf(135));
                    // Tags are set with sequence number 1, using the app-wide context.
                    JPushInterface.setTags(App.context,1,tags);
                }
            });
        }
    }

    /**
     * 取消注册
     */
    public static void unregister(Application application){
        LogUtils.i("JPushUtils===unRegister");
        JPushUPSManager.unRegisterToken(application,null);
    }
}
