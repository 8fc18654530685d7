package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomUserKickedMic": a user is taken off the mic.
 */
public class RoomKickMicMessaeg extends RoomContentMessage {

    private long kickMicUserId;

    /** The user taken off the mic. */
    public long getKickMicUserId() {
        return kickMicUserId;
    }
}
