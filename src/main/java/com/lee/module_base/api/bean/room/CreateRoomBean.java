/*
 * Pairs a RoomInfoBean with two flags, existRoom and roomTypeChange. The flags default to false
 * and the room object to null until their setters run.
 */
package com.lee.module_base.api.bean.room;

public class CreateRoomBean {
    private boolean existRoom;
    /**
     * Nothing here links this object to existRoom, so it can still be null when that flag is true.
     */
    private RoomInfoBean roomInfoBean;
    private boolean roomTypeChange;

    public RoomInfoBean getRoomInfoBean() {
        return roomInfoBean;
    }

    public boolean isExistRoom() {
        return existRoom;
    }

    public boolean isRoomTypeChange() {
        return roomTypeChange;
    }

    public void setExistRoom(boolean existRoom) {
        this.existRoom = existRoom;
    }

    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        this.roomInfoBean = roomInfoBean;
    }

    public void setRoomTypeChange(boolean roomTypeChange) {
        this.roomTypeChange = roomTypeChange;
    }
}
