/*
 * Handles the server reply to a room member-money update. On success it stores the requested
 * amount in the shared audio room state, closes the card-money screen and shows a success toast.
 * On failure it only shows a generic request error.
 */
package com.belvolio.room.activity;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

class CardMoneyCallback extends RequestCallback<String> {
    final RoomCardMoneyActivity activity;
    final String memberMoney;

    CardMoneyCallback(RoomCardMoneyActivity activity, String memberMoney) {
        this.activity = activity;
        this.memberMoney = memberMoney;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(com.belvolio.R.string.error_request);
    }

    @Override
    public void onSuccess(String data) {
        // The amount is stored locally only after the server accepts it, and memberMoney must hold
        // a decimal integer string for this parse.
        AudioRoomManager.getInstance().setRoomMemberMoney(Integer.valueOf(memberMoney));
        activity.finish();
        ToastUtils.showShort(R.string.success);
    }
}
