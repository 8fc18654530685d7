/*
 * Keeps the process in the foreground while a voice room is in use. Each start command calls
 * startForegroundService, which registers a silent low-importance channel on Android 8.0+ and then
 * calls startForeground. The notification it shows reopens the room screen, whose class is looked
 * up in ARouter under ROOM_ROOM. When the user removes the app's task, onTaskRemoved makes
 * AudioRoomManager leave the room.
 */
package com.lee.module_base.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.router.RouterPath;
import com.lee.module_base.utils.LogUtils;

public class RoomService extends Service {
    /**
     * 唯一的通知ID
     */
    private static int ID_SERVICE = 1;
    /**
     * 通知管理
     */
    NotificationManager notificationManager;
    /**
     * 通知ID
     */
    private final String NOTIFICATION_ID = "belvolio";
    /**
     * 通知名字
     */
    private final String NOTIFICATION_NAME = "belvolio";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bind requests no interface, so the service is driven only through
        // onStartCommand.
        return null;
    }

    /**
     * 设置前台通知
     *
     * @return 通知
     */
    private Notification getNotification() {
        // 点击通知进入房间
        Intent mainIntent = new Intent(this, ARouter.getInstance().getClassByPath(RouterPath.ROOM_ROOM));
        // 获得PendingIntent

        PendingIntent mainPendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{mainIntent}, PendingIntent.FLAG_CANCEL_CURRENT);
        // 获得Notification.Builder
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.notice_icon)
                .setContentTitle("\"奔现语音\"正在运行")
                .setContentText("点击即可了解详情或停止应用")
                .setContentIntent(mainPendingIntent);
        // On 8.0+ the notification must name a channel that already exists, so
        // startForegroundService registers it before calling this. Older versions have no
        // channels, so silence is set on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0后需要设置ChannelId才能在通知栏顶部显示
            builder.setChannelId(NOTIFICATION_ID);
        } else {
            // 8.0以下静音设置
            builder.setSound(null);
        }
        return builder.build();
    }

    /**
     * 启动前台服务
     */
    private void startForegroundService() {
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0静音创建通知渠道
            // 前台服务
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_ID,
                    NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW);
            // 渠道静音
            mChannel.setSound(null, null);
            // 向系统注册通知渠道，注册后不能改变重要性以及其他通知行为
            notificationManager.createNotificationChannel(mChannel);
        }
        // 开启前台服务
        startForeground(ID_SERVICE++, getNotification());
    }

    /**
     * Runs on every start request, so each request registers the channel again and advances the
     * static counter: the first start posts under ID 1, the second under ID 2.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundService();
        // START_STICKY asks the system to recreate the service after the process is killed. The
        // intent is never read, so a restart that delivers a null intent behaves the same way.
        return START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.v("RoomService","用户杀进程");
        // The task was removed from recents, so the room session is ended along with it.
        AudioRoomManager.getInstance().leaveRoom();
    }


}
