package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push "RoomFirePower": the room's fire power changed.
 */
public class RoomFirePowerMessage {
    public int firePower;
}
