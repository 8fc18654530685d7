/*
 * Defines one custom instant-messaging content type whose payload is three fields: a type tag, a
 * data string and a time. encode turns them into a UTF-8 JSON object and the byte[] constructor
 * reads that JSON back, while writeToParcel and the Parcel constructor move the same fields
 * between Android components. The string constants are the type tags a message can carry in
 * messageType.
 */
package com.lee.module_base.api.message.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.lee.module_base.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag name identifies this content type, and the flags mark such messages as counted toward
 * unread totals and stored persistently by the library.
 */
@MessageTag(value = "RoamblueMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BaseChatMessage extends MessageContent {
    public static final String textMessage = "PrivateText";//私聊文本
    public static final String voiceMEssage = "PrivateVoice";//私聊语音
    public static final String PrivateDress = "PrivateDress";//私聊赠送装扮消息
    public static final String giftMessage = "PrivateGift";//礼物类消息

    public static final String PrivatePicture = "PrivatePicture";//私聊图片
    public static final String PrivateDynamicPicture = "PrivateDynamicPicture";//私聊动态头像图片

    public static final String AskForCar = "AskForCar";//华丽上车
    public static final String SendCar = "SendCar";//发车
    public static final String RefuseSendCar = "RefuseSendCar";//拒绝发车

    public static final String FRIEND_APPLY = "FriendApplyText"; //好友申请
    public static final String FRIEND_REMOVE = "FriendCancelText"; //好友移除
    public static final String FRIEND_AGREE = "FriendAgreeText"; //好友同意

    public static final String RoomUserInvite = "RoomUserInvite"; //邀请好友进房消息
    public static final String FriendDynamicFace = "FriendDynamicFace"; //动态表情
    public static final String ApplyCp = "FriendApplyCp"; //CP申请
    public static final String FriendDeleteCp = "FriendDeleteCp"; //解除CP关系
    public static final String AgreeCp = "FriendAgreeCp"; //同意CP
    public static final String RejectCp = "FriendRejectCp"; //拒绝CP

    public static final String UserInviteRechargeReward = "UserInviteRechargeReward"; //邀请好友充值翻倍红包

    public static final String SystemInfoMessage = "SystemInfoMessage"; //系统消息


    public BaseChatMessage() {

    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor, so that
     * constructor's read order governs the parcel format.
     */
    public static final Parcelable.Creator<BaseChatMessage> CREATOR = new Parcelable.Creator<BaseChatMessage>() {
        @Override
        public BaseChatMessage createFromParcel(Parcel source) {
            return new BaseChatMessage(source);
        }

        @Override
        public BaseChatMessage[] newArray(int size) {
            return new BaseChatMessage[size];
        }
    };

    public String messageType;//私聊文本：PrivateText,私聊语音：PrivateVoice
    /**
     * data is a single string, so any structured payload has to be serialized into it by the
     * sender and parsed back by the receiver.
     */
    public String data;
    public long time;//消息发布时间

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an unset messageType or data is left
            // out of the JSON and the decoding constructor then leaves that field null too.
            jsonObject.put("messageType", messageType);
            jsonObject.put("data", data);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<String> getSearchableWord() {
        return super.getSearchableWord();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor: messageType, data, then
        // time.
        ParcelUtils.writeToParcel(dest, messageType);
        ParcelUtils.writeToParcel(dest, data);
        ParcelUtils.writeToParcel(dest, time);
    }

    public BaseChatMessage(byte[] data) {
        String str = null;
        try {
            str = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(str);
            // Each key is read only if present, so missing keys keep their defaults of null or 0;
            // for example, a payload with only messageType yields data null and time 0.
            if (jsonObject.has("messageType")) {
                messageType = jsonObject.optString("messageType");
            }
            if (jsonObject.has("data")) {
                this.data = jsonObject.optString("data");
            }
            if (jsonObject.has("time")) {
                time = jsonObject.optLong("time");
            }
        } catch (Exception e) {
        }

        LogUtils.e(str);
    }

    public BaseChatMessage(Parcel in) {
        messageType = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readLongFromParcel(in);

    }
}
