/*
 * Reports a change to the room's state and chat area in one message. Each value has its own change
 * flag, so a reader checks isRoomStateChange or isChatAreaChange before trusting the matching
 * value. A value whose flag is false may just be the default 0.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间属性（状态、聊天区域）变化的消息
 */
public class RoomAttrChangeMessage extends RoomContentMessage {

    private boolean roomStateChange;//房间状态变化
    private int roomState;			//房间状态 0: 开启  1：锁住 2：私密
    private boolean chatAreaChange;	//聊天区域是否变化
    private int chatArea;			//聊天区域 0. 大厅说 关闭  1.大厅说 开启

    public int getChatArea() {
        return chatArea;
    }

    public int getRoomState() {
        return roomState;
    }

    public boolean isChatAreaChange() {
        return chatAreaChange;
    }

    public boolean isRoomStateChange() {
        return roomStateChange;
    }

    public void setChatArea(int chatArea) {
        this.chatArea = chatArea;
    }

    public void setChatAreaChange(boolean chatAreaChange) {
        this.chatAreaChange = chatAreaChange;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setRoomStateChange(boolean roomStateChange) {
        this.roomStateChange = roomStateChange;
    }
}
