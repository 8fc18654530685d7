/*
 * Builds click intents and posts local notifications through one eager singleton. Each public show
 * method gets an intent from baseIntent, adds the ROUTER_PAGE class and any payload, and hands it
 * to postNotification with an id. postNotification wraps the intent in a broadcast PendingIntent,
 * so a tap reaches AppPushClickReceiver, which reads ROUTER_PAGE to choose the screen. On Android
 * O and later the "app_channel" channel is created before every post, because the builder targets
 * that channel id.
 */
package com.belvolio.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;

public class NotificationHelper {
    private static final NotificationHelper instance = new NotificationHelper();

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return instance;
    }

    /**
     * Calling createNotificationChannel again with an existing id does not add a second channel,
     * so repeating this on each post is harmless.
     */
    private void createChannel() {
        NotificationManager notificationManager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager
                    .createNotificationChannel(new NotificationChannel("app_channel",
                            "app_channel", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void showChatNotification(String targetId, String title, String content) {
        Intent intent = chatIntent(targetId);
        if (intent != null) {
            // The id defaults to the current time, truncated to int. A numeric targetId replaces
            // it: "10023" gives id 10023, so a new message from the same user replaces that user's
            // earlier notification. "9999999999" passes chatIntent's Long parse but overflows int,
            // so the time-based id stays.
            int notificationId = (int) System.currentTimeMillis();
            try {
                notificationId = Integer.parseInt(targetId);
            } catch (Exception e) {
            }
            postNotification(title, content, intent, notificationId);
        }
    }


    /**
     * 显示朋友申请的通知
     */
    public void showFriendApplyNotification() {
        Intent intent = friendApplyIntent();
        // The fixed id -1 means each new friend-apply notification replaces the previous one
        // instead of stacking.
        showWithAppName(AppUtils.getString(R.string.add_you_friend), intent, -1);
    }

    public Intent feedDetailIntent() {
        Intent intent = baseIntent();
        intent.putExtra("ROUTER_PAGE", FeedDetailActivity.class);
        return intent;
    }

    public Intent friendApplyIntent() {
        Intent intent = baseIntent();
        intent.putExtra("ROUTER_PAGE", FriendApplyActivity.class);
        return intent;
    }

    /**
     * Returns null when targetId is not a valid long, including null, so callers must check the
     * result.
     */
    public Intent chatIntent(String targetId) {
        try {
            Long userId = Long.valueOf(targetId);
            Intent intent = baseIntent();
            intent.putExtra("ROUTER_PAGE", ChatActivity.class);
            // The user id is stored as a Long extra, which ChatActivity receives once
            // AppPushClickReceiver re-targets the intent.
            intent.putExtra("chat_u_id", userId);
            return intent;
        } catch (Exception e) {

        }
        return null;
    }

    public void showFeedNotification(String content, FamilyFeedBean familyFeedBean) {
        Intent intent = feedDetailIntent();
        intent.putExtra("data", familyFeedBean);
        if (intent != null) {
            // Each feed notification gets a time-based id, so several can show at once.
            int notificationId = (int) System.currentTimeMillis();
            showWithAppName(content, intent, notificationId);
        }
    }

    public Intent baseIntent() {
        // The explicit component and this action match the check in AppPushClickReceiver, so a tap
        // is delivered there.
        Intent intent = new Intent(App.context, AppPushClickReceiver.class);
        intent.setAction("RECEIVER_APP_PUSH_CLICK");
        // CLEAR_TOP stays on the intent when the receiver later re-targets it to an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void showWithAppName(String content, Intent intent, int notificationId) {
        // The title is the app name string resource, so only the body text varies.
        postNotification(AppUtils.getString(io.agora.rtc.R.string.app_name), content, intent, notificationId);
    }


    private void postNotification(String title, String content, Intent intent, int notificationId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        // The large-icon bitmap is decoded again on every post.
        Bitmap bitmap = BitmapFactory.decodeResource(App.context.getResources(), R.mipmap.logo);
        // The notification id is the request code, so each notification keeps its own PendingIntent.
        // FLAG_CANCEL_CURRENT cancels only the one with the same id, which that notification replaces.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.context, "app_channel")
                //设置大图标
                .setLargeIcon(bitmap)
                //设置通知的小图标
                .setSmallIcon(R.mipmap.logo)
                //设置通知标题
                .setContentTitle(title)
                .setColor(0xFFFFFFFF)
                //设置通知内容
                .setContentText(content)
                //设置紧急提醒方式1
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                //可不可以清除
                .setAutoCancel(true)
                //点击通知时发送广播
                .setContentIntent(PendingIntent.getBroadcast(App.context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT))

                ;
        NotificationManager manager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        //发出通知
        if (manager != null) {
            // notify with an id already on screen replaces that notification instead of adding a
            // new one.
            manager.notify(notificationId, mBuilder.build());
        }
    }
}
