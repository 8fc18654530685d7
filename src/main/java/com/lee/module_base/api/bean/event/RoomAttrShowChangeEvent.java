package com.lee.module_base.api.bean.event;

import com.lee.module_base.base.rongCloud.ws.message.RoomAttrShowMessage;

/**
 * Posted when the room changed what it shows (its display attributes).
 */
public class RoomAttrShowChangeEvent {
    public RoomAttrShowMessage message;

    public RoomAttrShowChangeEvent(RoomAttrShowMessage message) {
        this.message = message;
    }
}
