/*
 * Sends room chat text and images while echoing each one into the local chat at once. Both methods
 * post a RoomChatMessage to EventBus before the request, so the message appears even if the server
 * later rejects it. Success does nothing further, and failure only passes the error code to each
 * attached view, leaving the echoed message in place. The room id is read from AudioRoomManager at
 * call time.
 */
package com.belvolio.room.presenter;

import android.text.TextUtils;

import com.belvolio.room.view2.SimpleRoomView;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ChatInputPresenter extends BasePresenter<SimpleRoomView> {


    public ChatInputPresenter(SimpleRoomView view) {
        super(view);
    }

    public void sendImageMessage(File file) {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        //show message  immediately
        EventBus.getDefault().post(RoomChatMessage.getMessage(file.getPath(), "RoomPicture"));
        // The "RoomPicture" type sent here matches the one used for the local echo above.
        RoomRequest.sendImageMessage(file, roomId, "0",
                "RoomPicture", new UploadCallback<SendTextMessageBean>() {
                    @Override
                    public void onSuccess(SendTextMessageBean sendTextMessageBean) {
                    }
                    @Override
                    public void onError(ApiException e) {
                        eachView(view -> view.error(e.getCode()));
                    }
                });
    }


    public void sendTextMessage(String text) {
        // Null or empty text returns before anything is posted or sent.
        if (TextUtils.isEmpty(text)) return;
        long roomId = AudioRoomManager.getInstance().getRoomId();
        //show message  immediately
        EventBus.getDefault().post(RoomChatMessage.getMessage(text, "RoomText"));
        RoomRequest.sendTextMessage(text, roomId, "RoomText", false, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }
}
