/*
 * Wraps the server and messaging calls for a chat with a single peer, whose id is stored by
 * setUserId and used by every call except refuseSendCar. Call setUserId before anything else, or
 * the calls target id 0. The gift and refuse-car calls share one HTTP pipeline: look up an action
 * URL by key, call the service, map the response with HttpRequestFunc, apply RxMainHelper's
 * schedulers, then subscribe the caller's callback. Text, face, voice and image sends go through
 * FriendRequest, and history loads go through RongCloudManager.
 */
package com.belvolio.chat.model;

import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.List;

public class ChatModel extends BaseModel {

    /**
     * The peer's user id; it stays 0 until setUserId runs.
     */
    private long userId;

    public void setUserId(long userId){
        this.userId = userId;
    }

    /**
     * Sends a gift from the user's package under the "send_pack_gift" key; gift must be non-null
     * because its id is read.
     */
    public void sendPackageGift(GiftItemBean gift, int count, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        String action = UrlManager.getUrl("send_pack_gift");
        HttpManager.getInstance().getService()
                .sendPackageGIft(action, userId,gift.getId(),count,sendNotice)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    /**
     * oldestMessageId anchors the page, and the peer id is passed as a decimal string.
     */
    public void loadHistoryMessages(int oldestMessageId, RongCloudCallback<List<Message>> callback) {
        // loads a page of 20 messages
        RongCloudManager.getInstance()
                .getHistoryMessages(userId+"", oldestMessageId,20,callback);
    }

    public void sendVoiceMessage(String path, String speechResult, int duration, UploadCallback<SendTextMessageBean> callback) {
        FriendRequest.sendVoiceMessage(userId+"",path,duration,callback);
    }

    public void sendMessage(String content,String topic, RequestCallback<SendTextMessageBean> callback) {
        // Only the exact topic "FriendDynamicFace" sends a face message; any other topic sends
        // plain text, and a null topic throws NullPointerException.
        if(topic.equals("FriendDynamicFace")){
            FriendRequest.sendFaceMessage(userId+"",content,callback);
        }else {
            FriendRequest.sendTextMessage(userId+"",content,callback);
        }

    }

    public void sendImageMessage(File compressLocalPath, UploadCallback<SendTextMessageBean> callback) {
        // The peer id goes in here as a long, whereas the other FriendRequest calls take it as a
        // string.
        FriendRequest.sendImageMessage(compressLocalPath,userId,callback);

    }

    /**
     * Uses the same pipeline as sendPackageGift, but with the "send_gift" key and the service's
     * sendGift method.
     */
    public void sendGift2(GiftItemBean gift, int count, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        String action = UrlManager.getUrl("send_gift");
        HttpManager.getInstance().getService()
                .sendGift(action, userId,gift.getId(),count,sendNotice)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }



    /**
     * The friend id comes from the friendUserId argument here, not from the stored userId.
     */
    public void refuseSendCar(long dressId, long friendUserId, int goodsId, String messageId, RequestCallback<String> requestCallback) {
        String action = UrlManager.getUrl("refuse_send_car");
        HttpManager.getInstance().getService()
                .disagreeSendCar(action,dressId,friendUserId,goodsId,messageId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }
}
