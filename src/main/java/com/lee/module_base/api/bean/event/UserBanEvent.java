package com.lee.module_base.api.bean.event;

/**
 * Posted when the user was banned from chatting, until the given end time.
 */
public class UserBanEvent {
    public long endTime;

    public UserBanEvent(long endTime) {
        this.endTime = endTime;
    }
}
