/*
 * Splits a room's online users into one master entry and a roomUsers list of RoomUsersBean. Both
 * are null until their setters run.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;

public class RoomOnlineBean {

    private RoomUsersBean master;
    private List<RoomUsersBean> roomUsers;

    public RoomUsersBean getMaster() {
        return master;
    }

    public void setMaster(RoomUsersBean master) {
        this.master = master;
    }

    public List<RoomUsersBean> getRoomUsers() {
        return roomUsers;
    }

    public void setRoomUsers(List<RoomUsersBean> roomUsers) {
        this.roomUsers = roomUsers;
    }

}
