package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push: the room's background (or chat area) changed, set by the room's master.
 */
public class RoomBgChangeMessage {
    public long masterId;
    public String resourceUrl;
}
