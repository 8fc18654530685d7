/*
 * Carries the extra fields of a leave or kick notice on top of the shared room message fields
 * inherited from RoomContentMessage. These are a signature, the online user count and a user type,
 * each read and written through plain accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

//退出房间，踢人等
public class RoomOutMessage extends RoomContentMessage {
    private String signature;//广播签名
    private int userCount; //在线人数
    private int userType;

    public RoomOutMessage() {
    }

    public String getSignature() {
        return signature;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
