/*
 * Receives the reply to a request that clears a mic's image: on success it toasts and sets that
 * mic's image in AudioRoomManager to an empty string, while errors do nothing.
 */
package com.belvolio.room.view;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

class ClearMicImgCallback extends RequestCallback<String> {
    final MicImageDialog dialog;

    ClearMicImgCallback(MicImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        ToastUtils.showLong(R.string.success);
        // The checkbox state and mic position are read from the dialog when the reply arrives.
        AudioRoomManager.getInstance().setMicImg(this.dialog.defaultMicCheck.isChecked(), this.dialog.micPosition, "");
    }

    @Override
    public void onError(ApiException e) {

    }
}
