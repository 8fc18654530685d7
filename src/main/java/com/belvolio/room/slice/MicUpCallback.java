package com.belvolio.room.slice;

import com.belvolio.chat.utils.PermissionRequest;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.base.manager.AudioRoomManager;

/**
 * Once permission is granted, the flag is cleared and the user goes up on this mic. On error the
 * flag is set.
 */
class MicUpCallback extends PermissionRequest.PermissionCallbackAdapter {
    final MicInfo micInfo;

    MicUpCallback(RoomMicSlice roomMicSlice, MicInfo micInfo) {
        this.micInfo = micInfo;
    }

    @Override
    public void onPermissionGranted() {
        AudioRoomManager.getInstance().request_audio_permission = false;
        AudioRoomManager.getInstance().upMic(micInfo.getMicNumber());
    }

    @Override
    public void onPermissionError(Throwable e) {
        AudioRoomManager.getInstance().request_audio_permission = true;
    }
}
