package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RefuseInviteUpMic": the invited user did not take the mic seat.
 */
public class RefuseInviteUpMicMessage extends RoomContentMessage {
}
