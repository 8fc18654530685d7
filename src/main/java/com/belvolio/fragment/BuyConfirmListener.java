/*
 * Confirm-button callback for the background purchase dialog: when tapped, it asks the given
 * NobleBackgroundFragment's view model to buy the background item it was built with.
 */
package com.belvolio.fragment;

import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class BuyConfirmListener implements TwoButtonDialog.ButtonListener {
    final BackGroundItemBean bean;
    final NobleBackgroundFragment fragment;

    BuyConfirmListener(NobleBackgroundFragment fragment, BackGroundItemBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void clickListener() {
        fragment.mViewModel.purchaseBackground(bean);
    }
}
