// Stand-in for RongCloud IM SDK (io.rong.message.ReadReceiptMessage): "read up to" receipt.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class ReadReceiptMessage extends MessageContent {
    private final long lastMessageSendTime;

    public ReadReceiptMessage(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }

    @Override
    public byte[] encode() {
        // This stub encodes only the decimal time, while the SDK encodes a JSON object.
        return String.valueOf(lastMessageSendTime).getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastMessageSendTime);
    }
}
