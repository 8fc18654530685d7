/*
 * Handles the answer to the hide-mic request. On success it posts CloseMicPanelEvent, which closes
 * the mic panel and the bottom bar through their subscribers, and then toasts success. Any error
 * only toasts a generic server-error message.
 */
package com.belvolio.room.slice;

import com.belvolio.room.gift.model.CloseMicPanelEvent;
import com.lee.module_base.R;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class HideMicCallback extends RequestCallback<String> {

    HideMicCallback(MicControlSlice micControlSlice) {
    }

    @Override
    public void onError(ApiException throwable) {
        ToastUtils.showShort(R.string.server_error);
    }

    @Override
    public void onSuccess(String result) {
        EventBus.getDefault().post(new CloseMicPanelEvent());
        ToastUtils.showShort(R.string.success);
    }
}
