package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomUserFollow": a user follows the room.
 */
public class RoomFollowMessage extends RoomContentMessage {
}
