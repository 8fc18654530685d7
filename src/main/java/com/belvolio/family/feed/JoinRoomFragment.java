package com.belvolio.family.feed;

import com.lee.module_base.api.bean.room.JoinRoomBean;

import java.util.Comparator;

/**
 * Ordering of the rooms a user joined as member.
 */
public class JoinRoomFragment {

    /**
     * Most people in the room first.
     */
    public static final Comparator<JoinRoomBean.ListBean> roomUserCountComparator =
            (a, b) -> Integer.compare(b.getRoomUserCount(), a.getRoomUserCount());
}
