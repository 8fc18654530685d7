package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicClose"/"RoomMicCancelClose": a mic seat is closed or opened again (type is the push).
 */
public class RoomMicCloseMessage extends RoomContentMessage {
    public int micNumber;
    public String type;
}
