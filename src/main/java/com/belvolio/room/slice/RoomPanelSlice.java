/*
 * Runs a layer that opens whenever one of the room's panels is opened and closes with them. Each
 * open event from the event bus calls show, passing true only for OpenPanelSliceEvent and false
 * for the rest. CloseMaskEvent calls hide(false). A tap anywhere on the layer hides it and posts
 * CloseRoomInfoEvent, so the room info panel closes too.
 */
package com.belvolio.room.slice;

import android.view.View;

import com.belvolio.R;
import com.belvolio.room.gift.CloseMaskEvent;
import com.belvolio.room.gift.CloseRoomInfoEvent;
import com.belvolio.room.gift.OpenMaskEvent;
import com.belvolio.room.gift.model.OpenDialogSliceEvent;
import com.belvolio.room.gift.model.OpenListSliceEvent;
import com.belvolio.room.gift.model.OpenMenuSliceEvent;
import com.belvolio.room.gift.model.OpenPanelSliceEvent;
import com.belvolio.room.gift.model.OpenPopupSliceEvent;
import com.belvolio.room.gift.model.OpenRoomInfoEvent;
import com.belvolio.room.gift.model.OpenSheetSliceEvent;
import com.belvolio.room.gift.model.ReadMessagesEvent;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPanelSlice extends BaseSlice<RoomActivity> implements Consumer<View> {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_room_panel;
    }

    @Override
    protected void initData() {
        registerEvent();
        // The click listener sits on the root view, so any tap on the layer reaches accept.
        RxViewUtils.setOnClickListeners(mRootView, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenMaskEvent msg) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(ReadMessagesEvent event) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenPanelSliceEvent msg) {
        show(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(OpenMenuSliceEvent event) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenListSliceEvent msg) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(OpenRoomInfoEvent event) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenDialogSliceEvent msg) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(OpenSheetSliceEvent event) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(OpenPopupSliceEvent event) {
        show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseMaskEvent msg) {
        hide(false);
    }

    @Override
    public void accept(View view) throws Exception {
        // Hides this layer first, then posts CloseRoomInfoEvent for RoomInfoSlice; RoomInfoSlice's
        // own buttons post CloseMaskEvent back here instead.
        hide();
        EventBus.getDefault().post(new CloseRoomInfoEvent());
    }
}
