package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push: the room's country or tag changed.
 */
public class RoomTagChangeMessage {
    public long roomCountryId;
    public long roomTagId;
}
