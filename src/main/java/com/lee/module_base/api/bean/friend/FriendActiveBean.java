package com.lee.module_base.api.bean.friend;

/**
 * When a friend was last active.
 */
public class FriendActiveBean {
    public long friendUserId;
    public Long lastUpdateTime;
}
