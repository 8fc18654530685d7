package com.lee.module_base.api.bean.event;

/**
 * Posted when the mic heat values of the room are reset.
 */
public class RoomMicHotResetEvent {
}
