/*
 * Dialog button callback: on click, it routes to "my_wallet" using the context of the
 * ThemeSelectFragment passed to its constructor.
 */
package com.belvolio.fragment;

import com.lee.module_base.router.ARouter;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class WalletButtonListener implements TwoButtonDialog.ButtonListener {
    final ThemeSelectFragment fragment;

    WalletButtonListener(ThemeSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickListener() {
        ARouter.getInstance().build("my_wallet").navigation(this.fragment.getContext());
    }
}
