package com.lee.module_base.api.bean.event;

import com.lee.module_base.api.bean.friend.FriendInfoBean;

/**
 * Posted when the intimacy level of a friend changed.
 */
public class FriendLevelChangeEVent {
    public FriendInfoBean friendInfoBean;

    public FriendLevelChangeEVent(FriendInfoBean friendInfoBean) {
        this.friendInfoBean = friendInfoBean;
    }
}
