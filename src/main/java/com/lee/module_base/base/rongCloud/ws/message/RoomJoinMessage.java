package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomUserJoin": a user enters the room, with the car they ride in.
 */
public class RoomJoinMessage extends RoomContentMessage {
    public int car;
    public String planeUserNickName;
    private int userCount;

    /** How many users are in the room now. */
    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
