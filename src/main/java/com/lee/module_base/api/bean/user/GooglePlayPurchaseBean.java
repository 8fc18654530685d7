/*
 * Carries the values sent for a Google Play purchase and lets them pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor use the same field order, with a
 * presence byte so that a null orderId survives the trip. CREATOR is what the platform calls to
 * rebuild an instance from a Parcel.
 */
package com.lee.module_base.api.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description google pay 需要传的参数
 */

public class GooglePlayPurchaseBean implements Parcelable {

    private String platformProductId;
    /**
     * Boxed so it can be null, which is why the parcel code writes it behind a flag byte rather
     * than as a bare long.
     */
    private Long orderId;
    private String signature;
    private String purchaseData;
    private int num;

    protected GooglePlayPurchaseBean(Parcel in) {
        platformProductId = in.readString();
        // Reads must mirror writeToParcel exactly. A flag of 0 means orderId was null and no long
        // follows, so the next read is the signature; any change to one side's order corrupts
        // every later field.
        if (in.readByte() == 0) {
            orderId = null;
        } else {
            orderId = in.readLong();
        }
        signature = in.readString();
        purchaseData = in.readString();
        num = in.readInt();
    }

    public int getNum() {
        return num;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPlatformProductId() {
        return platformProductId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPlatformProductId(String platformProductId) {
        this.platformProductId = platformProductId;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformProductId);
        // Writes flag byte 0 alone for null, or 1 followed by the long. For example, orderId 42
        // writes byte 1 and then long 42, while null writes only byte 0.
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(orderId);
        }
        dest.writeString(signature);
        dest.writeString(purchaseData);
        dest.writeInt(num);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    public static final Creator<GooglePlayPurchaseBean> CREATOR = new Creator<GooglePlayPurchaseBean>() {
        @Override
        public GooglePlayPurchaseBean createFromParcel(Parcel in) {
            return new GooglePlayPurchaseBean(in);
        }

        @Override
        public GooglePlayPurchaseBean[] newArray(int size) {
            return new GooglePlayPurchaseBean[size];
        }
    };

    public GooglePlayPurchaseBean(String platformProductId, Long orderId, String signature, String purchaseData, int num) {
        this.platformProductId = platformProductId;
        this.orderId = orderId;
        this.signature = signature;
        this.purchaseData = purchaseData;
        this.num = num;
    }

    public GooglePlayPurchaseBean() {
    }
}
