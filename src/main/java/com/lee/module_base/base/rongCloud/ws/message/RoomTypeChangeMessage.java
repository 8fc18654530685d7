/*
 * Carries a room type change, to public or password, as a roomType code plus a masterId, on top of
 * the shared room message fields.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomTypeChangeMessage extends RoomContentMessage {
    private int masterId;
    private int roomType;//1:更改房间为公开房间 2：更改房间为密码房间

    public RoomTypeChangeMessage() {
    }


    public int getMasterId() {
        return masterId;
    }


    public int getRoomType() {
        return roomType;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
