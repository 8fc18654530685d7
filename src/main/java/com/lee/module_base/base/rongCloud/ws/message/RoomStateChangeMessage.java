/*
 * Carries a room lock or state change as a roomState code and the room password in cipher, on top
 * of the shared room message fields.
 */
package com.lee.module_base.base.rongCloud.ws.message;

//房间状态状态改变的消息
public class RoomStateChangeMessage extends RoomContentMessage {
    private String cipher;//密码
    private int roomState;//1:开锁 2：锁定3:最大麦数改变

    public RoomStateChangeMessage() {
    }

    public String getCipher() {
        return cipher;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }
}
