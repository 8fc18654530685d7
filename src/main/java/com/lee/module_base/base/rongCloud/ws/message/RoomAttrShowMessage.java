package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMicHotAttrShow": the room shows its mic-heat game.
 */
public class RoomAttrShowMessage {
    public boolean roomMicHotAttrValue;
}
