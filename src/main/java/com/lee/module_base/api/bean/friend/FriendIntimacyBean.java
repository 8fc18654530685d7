/*
 * Pairs a friend's user id with an intimacy value. Both are plain int fields, unlike the long ids
 * in the other friend beans.
 */
package com.lee.module_base.api.bean.friend;

public class FriendIntimacyBean {

    private int friendUserId;
    private int intimacy;

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }
}
