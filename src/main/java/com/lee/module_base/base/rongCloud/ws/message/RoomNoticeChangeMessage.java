package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomNoticeChange": the room's notice changed.
 */
public class RoomNoticeChangeMessage extends RoomContentMessage {

    public String roomNotice;

    /** The notice change as the current user (the host) sends it. */
    public static RoomNoticeChangeMessage getContent(String roomNotice) {
        RoomNoticeChangeMessage message = new RoomNoticeChangeMessage();
        RoomContentMessage.setUerBean(message);
        message.roomNotice = roomNotice;
        return message;
    }
}
