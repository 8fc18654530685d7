/*
 * A dialog button listener that, when clicked, navigates through ARouter to the "my_wallet" route,
 * using the DressUpActivity it holds as the navigation context.
 */
package com.belvolio.user.activity;

import com.lee.module_base.router.ARouter;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class WalletButtonListener implements TwoButtonDialog.ButtonListener {

    final DressUpActivity activity;

    WalletButtonListener(DressUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickListener() {
        ARouter.getInstance()
                .build("my_wallet")
                .navigation(activity);
    }
}
