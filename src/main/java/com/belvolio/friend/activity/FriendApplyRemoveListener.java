/*
 * Confirm-button handler that rejects one friend apply. It captures the activity, row position and
 * bean when built; on click it removes that row from the adapter and asks the presenter to reject
 * the bean.
 */
package com.belvolio.friend.activity;

import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class FriendApplyRemoveListener implements TwoButtonDialog.ButtonListener {

    final FriendApplyActivity activity;
    final int position;
    final FriendApplyBean bean;

    FriendApplyRemoveListener(FriendApplyActivity activity, int position, FriendApplyBean bean) {
        this.activity = activity;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void clickListener() {
        if (activity.presenter != null) {
            activity.adapter.remove(position);
            activity.presenter.rejectApply(bean);
        }
    }
}
