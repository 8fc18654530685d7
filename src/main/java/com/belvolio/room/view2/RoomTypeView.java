package com.belvolio.room.view2;

import com.belvolio.room.gift.RoomMessageItem;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;

import java.util.List;

/**
 * Extends BaseView with callbacks that deliver room message items one at a time, as a list or as a
 * page, report that they were cleared, and pass on room type change messages.
 */
public interface RoomTypeView extends BaseView {

    public void showGiftItem(RoomMessageItem gift);
    public void showGiftList(List<RoomMessageItem> giftList);

    public void showRoomTypeChange(RoomTypeChangeMessage message);

    void showGiftPage(List<RoomMessageItem> gifts);

    void onGiftsCleared();
}
