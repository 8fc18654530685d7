package com.lee.module_base.api.bean.event;

import com.lee.module_base.base.rongCloud.ws.message.RoomMicHotMessage;

/**
 * Posted when the heat value of a mic seat changed.
 */
public class RoomMicHotChangeEvent {
    public RoomMicHotMessage message;

    public RoomMicHotChangeEvent(RoomMicHotMessage message) {
        this.message = message;
    }
}
