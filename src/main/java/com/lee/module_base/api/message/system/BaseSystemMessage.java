package com.lee.module_base.api.message.system;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A system message from the server over RongCloud: its messageType names what happened and data
 * holds the JSON that SystemMessageParse reads for it. Not stored or counted as unread itself;
 * the parser inserts what the user should see.
 */
@MessageTag(value = "RoamblueSystemMessage", flag = MessageTag.NONE)
public class BaseSystemMessage extends MessageContent {

    public String messageType;
    public String data;
    public long time;

    public BaseSystemMessage() {
    }

    /**
     * Reads {"messageType", "data", "time"}; bad JSON leaves the fields empty.
     */
    public BaseSystemMessage(byte[] bytes) {
        try {
            JSONObject jsonObject = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            messageType = jsonObject.optString("messageType", null);
            data = jsonObject.optString("data", null);
            time = jsonObject.optLong("time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BaseSystemMessage(Parcel in) {
        messageType = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readLongFromParcel(in);
    }

    public static final Parcelable.Creator<BaseSystemMessage> CREATOR = new Parcelable.Creator<BaseSystemMessage>() {
        @Override
        public BaseSystemMessage createFromParcel(Parcel source) {
            return new BaseSystemMessage(source);
        }

        @Override
        public BaseSystemMessage[] newArray(int size) {
            return new BaseSystemMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType", messageType);
            jsonObject.put("data", data);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, messageType);
        ParcelUtils.writeToParcel(dest, data);
        ParcelUtils.writeToParcel(dest, time);
    }
}
