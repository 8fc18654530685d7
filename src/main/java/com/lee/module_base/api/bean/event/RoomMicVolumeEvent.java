package com.lee.module_base.api.bean.event;

/**
 * Posted with the speaking volume of the user on the given mic seat (0 when silent).
 */
public class RoomMicVolumeEvent {
    public int micNum;
    public int volume;

    public RoomMicVolumeEvent(int micNum, int volume) {
        this.micNum = micNum;
        this.volume = volume;
    }
}
