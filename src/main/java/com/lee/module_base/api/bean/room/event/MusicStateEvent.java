package com.lee.module_base.api.bean.room.event;

/**
 * Posted when the room music play state changes (the MusicManager play state).
 */
public class MusicStateEvent {
    public int state;

    public MusicStateEvent(int state) {
        this.state = state;
    }
}
