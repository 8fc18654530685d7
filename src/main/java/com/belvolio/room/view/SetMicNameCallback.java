/*
 * Handles the reply to setting a mic's custom name: success toasts and stores the name in
 * AudioRoomManager. A BALANCE_LESS error offers a recharge dialog, and any other error shows a
 * short toast.
 */
package com.belvolio.room.view;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class SetMicNameCallback extends RequestCallback<SendGiftResultBean> {
    final MicNameDialog dialog;
    /**
     * The name as sent; the reply body is not used for it.
     */
    final String micName;

    SetMicNameCallback(MicNameDialog dialog, String micName) {
        this.dialog = dialog;
        this.micName = micName;
    }

    @Override
    public void onSuccess(SendGiftResultBean result) {
        ToastUtils.showLong(R.string.saveSuccess);
        // Uses the dialog's micIndex at the time the reply arrives.
        AudioRoomManager.getInstance().setMicName(this.dialog.micIndex, this.micName);
    }

    @Override
    public void onError(ApiException e) {
        if (e.getCode() == Constant.Code.BALANCE_LESS) {
            // Built on the mic name dialog's context; its sure button routes to "my_wallet" and
            // cancel just closes it.
            new TwoButtonDialog(this.dialog.getContext())
                    .setTitle(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet")
                            .navigation(this.dialog.getContext()))
                    .setCancel(R.string.cancel, null)
                    .show();
        } else {
            ToastUtils.showShort(R.string.send_failed);
        }
    }
}
