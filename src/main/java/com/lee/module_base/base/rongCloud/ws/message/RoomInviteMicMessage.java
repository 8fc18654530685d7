package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomMasterInviteUpMic": the host invites this user to mic seat micNumber.
 */
public class RoomInviteMicMessage extends RoomContentMessage {
    public int micNumber;
}
