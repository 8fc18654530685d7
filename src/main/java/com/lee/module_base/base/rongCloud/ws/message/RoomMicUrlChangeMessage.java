package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicUrlChange": the skin of one mic seat, or of all (isAll), changed.
 */
public class RoomMicUrlChangeMessage {
    public String RoomMicUrl;
    public boolean isAll;
    public int micNumber;
}
