/*
 * View contract that receives a list of RoomItem entries to display.
 */
package com.belvolio.j.view;

import com.belvolio.j.room.RoomItem;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface RoomItemsView extends BaseView {
    void showRoomItems(List<RoomItem> data);
}
