/*
 * Intercepts RongCloud push notifications on arrival and on click, keyed by the message's object
 * name. On arrival, chat messages get their displayed content replaced by a digest parsed from the
 * push data. Friend-apply messages are instead shown through NotificationHelper. Returning true
 * marks a message as handled here; returning false leaves it to the push SDK's default handling.
 * On click, all RongCloud notifications are cleared. A chat message then sends the same broadcast
 * a local chat notification would, so AppPushClickReceiver routes it to ChatActivity.
 */
package com.belvolio.push;

import android.content.Context;

import com.belvolio.chat.item.ConversationItem;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongCloudPushReceiver extends PushMessageReceiver {


    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.iTag("RongYun","融云推送",
                "getObjectName----"+pushNotificationMessage.getObjectName(),
                "getConversationType----"+pushNotificationMessage.getConversationType(),
                "getPushData----"+pushNotificationMessage.getPushData(),
                "getPushTitle----"+pushNotificationMessage.getPushTitle(),
                "getExtra----"+pushNotificationMessage.getExtra(),
                "getPushId----"+pushNotificationMessage.getPushId(),
                "getExtra----"+pushNotificationMessage.getExtra(),
                "getPushFlag----"+pushNotificationMessage.getPushFlag(),
                "getSenderId----"+pushNotificationMessage.getSenderId(),
                "getTargetId----"+pushNotificationMessage.getTargetId(),
                "getReceivedTime----"+pushNotificationMessage.getReceivedTime(),
                "getPushContent----"+pushNotificationMessage.getPushContent());
        String objectName = pushNotificationMessage.getObjectName();
        switch (objectName) {
            case "RoamblueMessage":

                // The push data holds the message as JSON; if it fails to parse, the content is
                // left unchanged and the SDK still handles the notification.
                ChatTextMessage message = GsonUtil.getBean(pushNotificationMessage.getPushData(),ChatTextMessage.class);
                if(message!=null){
                    pushNotificationMessage.setPushContent(ConversationItem.getTextDigest(message));

                    // Friend-apply texts are replaced by the app's own fixed-id notification, so
                    // true keeps the SDK from handling it again.
                    if(message.getType().equals("FriendApplyText")){
                        //显示好友申请通知
                        NotificationHelper.getInstance().showFriendApplyNotification();
                        return true;
                    }
                }

                // Ordinary chat messages fall through with only their content rewritten, leaving
                // display to the SDK.
                return false;
            case "RoamblueNoticeMessage":
                // Notice messages are marked handled without posting anything, so they produce no
                // notification from this path.
                return true;
        }


        return false;


    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //拉起普通界面
        RongPushClient.clearAllNotifications(context);
        final String objectName = pushNotificationMessage.getObjectName();
        switch (objectName){
            case "RoamblueMessage":
                // The target id becomes the chat_u_id extra, and the broadcast goes to
                // AppPushClickReceiver, which decides between ChatActivity and the splash screen.
                context.sendBroadcast(NotificationHelper.getInstance().chatIntent(pushNotificationMessage.getTargetId()));
                return true;
            // Notice clicks fall through to return false, leaving them to the SDK.
            case "RoamblueNoticeMessage":
        }
        return false;
    }
}
