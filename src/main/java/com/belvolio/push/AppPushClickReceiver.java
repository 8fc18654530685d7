/*
 * Routes taps on the app's own notifications to a screen. A broadcast with action
 * "RECEIVER_APP_PUSH_CLICK" carries the target activity class in the "ROUTER_PAGE" extra, and the
 * same intent is redirected to an activity. If the app is in the foreground, or its main activity
 * is still alive, the named page opens directly. Otherwise the app goes through SplashActivity
 * instead.
 */
package com.belvolio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvolio.ActivityTracker;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.LogUtils;

public class AppPushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.iTag("RongYun","Push的点击回调触发");

        if (intent != null && intent.getAction() != null &&
                intent.getAction().equals("RECEIVER_APP_PUSH_CLICK")) {
            if (ActivityTracker.getInstance().isInForeground() //当前APP在前台
                    || ActivityTracker.getInstance().isMainActivityAlive() //当前APP在后台，但 MainActivity 仍存活
            ) {
                Class clazz = (Class) intent.getSerializableExtra("ROUTER_PAGE");
                if(clazz==null)return;
                // Only the three whitelisted activities can be opened, so a missing or unknown
                // class drops the tap with no screen shown.
                if(!isRouterPage(clazz))return;
                intent.setClass(App.context,clazz);
                // NEW_TASK is required because the start comes from the application context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
            } else {
                // The whole intent is forwarded, so ROUTER_PAGE and any other extras such as
                // chat_u_id still ride along to the splash screen.
                intent.setClass(App.context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               App.context.startActivity(intent);
            }

        }
    }

    private static boolean isRouterPage(Class clazz) {
        return clazz == ChatActivity.class
                || clazz == FriendApplyActivity.class
                || clazz == FeedDetailActivity.class;
    }
}
