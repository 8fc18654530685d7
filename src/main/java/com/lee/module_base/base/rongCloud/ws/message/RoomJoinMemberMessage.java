package com.lee.module_base.base.rongCloud.ws.message;

/**
 * A user joins the room's members.
 */
public class RoomJoinMemberMessage extends RoomContentMessage {
}
