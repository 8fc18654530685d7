/*
 * Carries a user taking a mic seat, with the seat number, user type, city and signature, on top of
 * the shared room message fields.
 */
package com.lee.module_base.base.rongCloud.ws.message;

//上麦
public class RoomUpMicMessage extends RoomContentMessage {
    public String city;//城市地址
    /**
     * Every field here is public, and type has no accessor, so it is read and written directly.
     */
    public String type;
    public String signature;//上麦签名
    public int micNumber; //麦位置
    public int userType; //用户类型,0:普通成员,1是管理员,2是房主

    public String getCity() {
        return city;
    }

    public int getMicNumber() {
        return micNumber;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserType() {
        return userType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMicNumber(int micNumber) {
        this.micNumber = micNumber;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
