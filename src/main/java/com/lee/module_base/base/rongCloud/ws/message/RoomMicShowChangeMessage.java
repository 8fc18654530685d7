package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicShowChange": which mic seats are hidden.
 */
public class RoomMicShowChangeMessage {
    public String micNumber;
}
