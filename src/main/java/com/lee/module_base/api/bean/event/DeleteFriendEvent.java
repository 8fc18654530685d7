package com.lee.module_base.api.bean.event;

/**
 * Posted when the friend with this user id was deleted.
 */
public class DeleteFriendEvent {
    public long id;

    public DeleteFriendEvent(long id) {
        this.id = id;
    }
}
