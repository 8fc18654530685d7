package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomTitleChange": the room's name changed.
 */
public class RoomTitleChangeMessage {
    public String roomTitle;
}
