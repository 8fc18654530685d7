package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push: the room's contribution of the week changed.
 */
public class RoomWeekContributionChangeMessage {
    public long contribution;
}
