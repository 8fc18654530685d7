/*
 * Dialog button listener that navigates to the "my_wallet" route through ARouter, using the owning
 * CarStoreFragment's context at click time.
 */
package com.belvolio.dressup.fragment;

import com.lee.module_base.router.ARouter;
import com.lee.module_base.view.dialog.TwoButtonDialog;

/**
 * 钱包跳转监听器
 */
class WalletNavigationListener implements TwoButtonDialog.ButtonListener {
    final CarStoreFragment owner;
    
    WalletNavigationListener(CarStoreFragment f) {
        owner = f;
    }
    
    /**
     * 点击监听器
     */
    @Override
    public void clickListener() {
        // 跳转到钱包页面
        ARouter.getInstance().build("my_wallet").navigation(owner.getContext());
    }
}
