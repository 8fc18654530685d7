/*
 * Handles the reply to a send request: on success with a non-null result it stores the returned
 * current balance as the user's gold count in UserManager, and on failure it passes the error code
 * to the panel's showSendError.
 */
package com.belvolio.room.slice;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

class GoldBalanceCallback extends RequestCallback<SendGiftResultBean> {
    final GiftPanelSlice panel;

    GoldBalanceCallback(GiftPanelSlice panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(SendGiftResultBean data) {
        if (data != null) {
            int newBalance = data.getCurrentBalance();
            UserManager.getInstance().setGoldNum(newBalance);
        }
    }

    @Override
    public void onError(ApiException apiException) {
        this.panel.showSendError(apiException.getCode());
    }
}
