// Stand-in for RongCloud push (io.rong.push.notification.PushMessageReceiver): receiver the app extends.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * The body is empty, so nothing calls the two callbacks below, unlike the SDK receiver, which
     * dispatches to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
