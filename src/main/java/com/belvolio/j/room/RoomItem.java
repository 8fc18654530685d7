package com.belvolio.j.room;

import com.chad.library.adapter.base.entity.c;
import com.chad.library.adapter.base.entity.d_2;
import com.lee.module_base.api.bean.room.RoomBean;

import java.util.List;

public class RoomItem extends d_2<RoomBean> implements c {

    public List<RoomItem> children;
    public RoomItem(RoomBean room) {
        super(room);
    }

    @Override
    public int getItemType() {
        // Items with a children list report type 2, and leaf items report type 1.
        return children == null ? 1 : 2;
    }
}
