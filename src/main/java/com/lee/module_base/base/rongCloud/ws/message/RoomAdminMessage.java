/*
 * Announces a room admin change, naming the admin, with the sender's profile attached.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间管理变化
 */
public class RoomAdminMessage extends RoomContentMessage {

    public long adminId;
    public String adminNickName;
    public String type;

    /**
     * Always tags the message RoomAddAdmin; any other type must be set on the field directly.
     */
    public static RoomAdminMessage getMessage(String adminNickName, long adminId) {
        RoomAdminMessage message = new RoomAdminMessage();
        message.type = "RoomAddAdmin";
        message.adminNickName = adminNickName;
        message.adminId = adminId;
        setUerBean(message);
        return message;
    }
}
