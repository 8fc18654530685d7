package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicHotChange": the heat of the mic seats changed.
 */
public class RoomMicHotMessage {
    public int micNumber;
    public long roomMicHot;
}
