/*
 * Handles the server reply to setting a custom member card name. Success stores the name in the
 * shared audio room state, shows a toast and closes the screen. A balance-too-low error opens a
 * dialog that can route to the wallet, and any other error shows a generic toast.
 */
package com.belvolio.room.activity;

import com.lee.module_base.R;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class CustomCardCallback extends RequestCallback<String> {
    final String cardName;
    final RoomCustomCardActivity activity;

    CustomCardCallback(RoomCustomCardActivity activity, String cardName) {
        this.activity = activity;
        this.cardName = cardName;
    }

    @Override
    public void onError(ApiException e) {
        // Only the balance code gets the recharge dialog, which uses the activity both as its
        // context and as the navigation source.
        if(e.getCode() == Constant.Code.BALANCE_LESS){
            new TwoButtonDialog(activity).setContent(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            ARouter.getInstance().build("my_wallet").navigation(activity);
                        }
                    }).setCancel(R.string.cancel, null).show();
        }else{
            ToastUtils.showShort(com.belvolio.R.string.error_request);
        }


    }

    @Override
    public void onSuccess(String data) {
        // The name is stored locally only after the server confirms, so a failed request leaves
        // the previous card name in place.
        AudioRoomManager.getInstance().setMemberCardName(cardName);
        ToastUtils.showShort(R.string.success);
        activity.finish();
    }
}
