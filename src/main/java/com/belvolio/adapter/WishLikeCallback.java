/*
 * Handles the response to a wish-like request started by WishLikeClickListener. On success it
 * writes the returned count into the listener's TextView, using the same format string resource
 * that NoticeHistoryAdapter uses. On error it shows a toast only for code 170003, and any other
 * error is ignored.
 */
package com.belvolio.adapter;

import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

class WishLikeCallback extends RequestCallback<Integer> {
    final WishLikeClickListener listener;

    WishLikeCallback(WishLikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Integer data) {
        listener.view.setText(String.format(App.getInstance().getString(2131821312),data.toString()));
    }

    @Override
    public void onError(ApiException e) {
        // The null check guards the code lookup; no other error code gives any feedback.
        if (e != null && e.getCode() == 170003) {
            ToastUtils.showShort(2131820818);
        }
    }
}
