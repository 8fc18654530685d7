package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Server-wide push "TopRoomGashaponNotice": a user opened a gashapon with this many stars.
 */
public class TopRoomGashaponNoticeMessage extends RoomContentMessage {
    public int star;
}
