/*
 * Confirm-button handler for a two-button dialog: when the activity's presenter exists, it asks
 * the presenter to clear every apply currently held by the adapter.
 */
package com.belvolio.friend.activity;

import com.lee.module_base.view.dialog.TwoButtonDialog;

class FriendApplyConfirmListener implements TwoButtonDialog.ButtonListener {

    final FriendApplyActivity activity;

    FriendApplyConfirmListener(FriendApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickListener() {
        if (activity.presenter != null) {
            activity.presenter.clearApplies(activity.adapter.getData());
        }
    }
}
