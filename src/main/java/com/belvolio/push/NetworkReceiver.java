/*
 * Reacts to connectivity broadcasts using whichever activity ActivityTracker reports as current.
 * When a network is available, it hides the network-error tip. If the user is also in an audio
 * room, it reconnects the websocket when needed, refreshes the room data and posts a
 * RoomRefreshEvent. With no usable network, it shows the error tip on the current activity.
 * Nothing happens when there is no tracked activity or it isn't an AppCompatActivity.
 */
package com.belvolio.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.ActivityTracker;
import com.belvolio.chat.utils.NetErrorTipManager;
import com.belvolio.chat.utils.NetErrorTipView;
import com.belvolio.room.gift.model.RoomRefreshEvent;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) return;
        // The tip manager's show call takes an AppCompatActivity, so other activity types are
        // skipped in both branches.
        if (activity instanceof AppCompatActivity) {
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                NetErrorTipManager.getInstance().dismiss(true);

                // A room id of -1 marks "no room", so the recovery steps run only when a real room
                // is set.
                if(AudioRoomManager.getInstance().isInRoom()&&
                AudioRoomManager.getInstance().getRoomId()!=-1L)
                {
                    // init runs only while isWsConnected reports false, so an open socket is left
                    // as it is.
                    if(!WsManager.getInstance().isWsConnected()){
                        WsManager.getInstance().init();
                    }

                    AudioRoomManager.getInstance().refreshRoomData();

                    EventBus.getDefault().post(new RoomRefreshEvent());

                }
            } else {
                // isAvailable false and a null network info both land here.
                NetErrorTipManager.getInstance().show((AppCompatActivity) activity, new NetErrorTipView(activity));
            }
        }
    }
}
