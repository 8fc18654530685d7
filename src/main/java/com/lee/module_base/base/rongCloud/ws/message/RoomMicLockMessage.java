package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicLock"/"RoomMicCancelLock": a mic seat is locked or unlocked (type is the push).
 */
public class RoomMicLockMessage extends RoomContentMessage {
    public int micNumber;
    public String type;
}
