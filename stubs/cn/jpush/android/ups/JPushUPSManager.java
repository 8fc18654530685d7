// Stand-in for the JPush SDK (cn.jpush.android.ups.JPushUPSManager): no push service here;
// registration is not done and the callback is not called.
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {

    public static void registerToken(Context context, String appId, String appKey, String appSecret,
                                     UPSRegisterCallBack callback) {
    }

    public static void unRegisterToken(Context context, UPSUnRegisterCallBack callback) {
    }
}
