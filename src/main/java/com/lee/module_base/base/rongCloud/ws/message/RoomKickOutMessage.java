/*
 * Reports a user being removed from the room or sent off the mic, by id and nickname. kickedType
 * tells which kind of removal it is and stays 0 when unset.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 踢人
 */
public class RoomKickOutMessage extends RoomContentMessage {

    public long kickedUserId;
    public String kickedNickName;
    private int kickedType;//0:房间踢人，1：送走麦上成员，2：送走房间成员
    public RoomKickOutMessage() {
    }

    public int getKickedType() {
        return kickedType;
    }

    public void setKickedType(int kickedType) {
        this.kickedType = kickedType;
    }

    public RoomKickOutMessage(long kickedUserId) {
        this.kickedUserId = kickedUserId;
    }
}
