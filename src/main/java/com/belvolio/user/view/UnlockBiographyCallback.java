/*
 * Handles the reply to a biography unlock request sent from GiftBiographyDialog. On success it
 * sets the gift's biogLevel and every biography's biogLevel to the tapped position, notifies the
 * dialog's listener, refreshes the dialog if it still shows this gift, and dismisses the loading
 * dialog. On error it only dismisses the loading dialog, and only while the dialog is showing and
 * its context is an Activity that is not finishing or destroyed.
 */
package com.belvolio.user.view;

import android.app.Activity;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.view.LoadingDialog;

class UnlockBiographyCallback extends RequestCallback<String> {
    final GiftItemBean gift;
    final int level;
    final GiftBiographyDialog dialog;
    final boolean showUnlocked;

    UnlockBiographyCallback(GiftBiographyDialog dialog, GiftItemBean gift, int level, boolean showUnlocked) {
        this.dialog = dialog;
        this.gift = gift;
        this.level = level;
        this.showUnlocked = showUnlocked;
    }

    @Override
    public void onError(ApiException e) {
        if (!dialog.isShowing()) return;
        if (dialog.getContext() == null) return;
        if (dialog.getContext() instanceof Activity && !((Activity) dialog.getContext()).isFinishing() && !((Activity) dialog.getContext()).isDestroyed()) {
            LoadingDialog.getInstance(dialog.getContext()).dismiss();
        }
    }

    @Override
    public void onSuccess(String response) {
        if (dialog.getContext() == null) return;
        // level is the tapped list position, so entries at or before it become unlocked when the
        // list is rebuilt.
        gift.biogLevel = level;
        for (GiftItemBean.BiographiesBean bio : gift.getBiographies()) {
            bio.biogLevel = level;
        }
        if (dialog.listener != null) {
            dialog.listener.onUnlock(gift);
        }

        // Refreshes only when the dialog still shows this gift, reopening the list on the unlocked
        // page through scrollPosition.
        if (dialog.giftId == gift.getId()) {
            dialog.scrollPosition = level;
            dialog.setGift(gift, showUnlocked);
        }

        LoadingDialog.getInstance(dialog.getContext()).dismiss();
    }
}
