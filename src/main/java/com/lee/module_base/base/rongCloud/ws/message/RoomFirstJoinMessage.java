package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomUserFirstJoin": a user enters the room for the first time.
 */
public class RoomFirstJoinMessage extends RoomContentMessage {
}
