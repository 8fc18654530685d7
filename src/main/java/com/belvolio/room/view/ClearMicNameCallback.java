/*
 * Receives the reply to a request that clears a mic's custom name: success toasts and sets the
 * name for the dialog's micIndex to an empty string, while errors do nothing.
 */
package com.belvolio.room.view;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

class ClearMicNameCallback extends RequestCallback<String> {
    final MicNameDialog dialog;

    ClearMicNameCallback(MicNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        ToastUtils.showLong(R.string.success);
        // micIndex is read from the dialog when the reply arrives.
        AudioRoomManager.getInstance().setMicName(this.dialog.micIndex, "");
    }

    @Override
    public void onError(ApiException e) {

    }
}
