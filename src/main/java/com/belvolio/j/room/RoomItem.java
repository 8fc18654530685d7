/*
 * Section list entry wrapping a RoomBean. Its item type is 1 while children is null and 2 once a
 * child list is set.
 */
package com.belvolio.j.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.api.bean.room.RoomBean;

import java.util.List;

public class RoomItem extends SectionEntity<RoomBean> implements MultiItemEntity {

    public List<RoomItem> children;
    public RoomItem(RoomBean room) {
        super(room);
    }

    @Override
    public int getItemType() {
        return children == null ? 1 : 2;
    }
}
