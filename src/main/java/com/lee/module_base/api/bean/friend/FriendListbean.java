package com.lee.module_base.api.bean.friend;

import java.util.List;

/**
 * A page of friends (or of blocked users).
 */
public class FriendListbean {
    private List<FriendInfoBean> list;

    public List<FriendInfoBean> getList() {
        return list;
    }
}
