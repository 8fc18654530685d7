/*
 * Confirm-button listener that calls jumpMic on the shared AudioRoomManager with the seat number
 * of the MicInfo it was built with.
 */
package com.belvolio.room.slice;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class MicJumpListener implements TwoButtonDialog.ButtonListener {
    final MicInfo micInfo;

    MicJumpListener(RoomMicSlice host, MicInfo micInfo) {
        this.micInfo = micInfo;
    }
    @Override
    public void clickListener() {
        AudioRoomManager.getInstance().jumpMic(micInfo.getMicNumber());

    }
}
