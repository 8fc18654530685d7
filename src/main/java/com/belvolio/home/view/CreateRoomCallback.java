/*
 * Handles the permission result for RoomCreateDialog: when permission is granted it shows a
 * loading dialog and asks the dialog's presenter to submit the new room, and errors are ignored.
 */
package com.belvolio.home.view;

import com.belvolio.chat.utils.PermissionRequest;
import com.lee.module_base.view.LoadingDialog;

class CreateRoomCallback extends PermissionRequest.PermissionCallbackAdapter {
    final RoomCreateDialog dialog;

    CreateRoomCallback(RoomCreateDialog dialog_1) {
        dialog =  dialog_1;
    }

    @Override
    public void onPermissionGranted() {
        LoadingDialog.getInstance(dialog.getContext()).show();
        dialog.presenter.submitCreateRoom();
    }

    @Override
    public void onPermissionError(Throwable throwable) {

    }
}
