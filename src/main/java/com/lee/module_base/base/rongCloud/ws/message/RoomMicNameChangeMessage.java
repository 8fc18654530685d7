package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicNameChange": a mic seat's name changed.
 */
public class RoomMicNameChangeMessage {
    public int micNumber;
    public String roomMicName;
}
