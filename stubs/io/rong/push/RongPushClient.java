// Stand-in for RongCloud push (io.rong.push.RongPushClient): no push service here.
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        // Only stores the config, unlike the SDK, which sets up push channels from it.
        pushConfig = config;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
