/*
 * Handles the server reply to a request that switches a family member's managed state from a list
 * row. On failure the activity's view model shows the error. On success the row's toggle view, the
 * member's type and the adapter row are updated together. Every input is fixed at construction, so
 * one instance serves one request.
 */
package com.belvolio.home.activity;

import com.belvolio.home.view.ManageTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;

class ManageStateCallback extends RequestCallback<String> {
    final FamilyManagerActivity activity;
    final ManageTextView manageView;
    final boolean targetState;
    final FamilyMemberBean member;
    final BaseQuickAdapter adapter;
    final int position;

    ManageStateCallback(FamilyManagerActivity familyManagerActivity, ManageTextView manageTextView, boolean targetState, FamilyMemberBean familyMemberBean, BaseQuickAdapter adapter, int position) {
        this.activity = familyManagerActivity;
        this.manageView = manageTextView;
        this.targetState = targetState;
        this.member = familyMemberBean;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(ApiException apiException) {
        this.activity.mViewModel.showError(apiException);
    }

    @Override
    public void onSuccess(String str) {
        // The view is set to the inverse of targetState, and the next two lines invert the view
        // state again, so the member type ends up as toActionCode(targetState). For example,
        // targetState true sets the view to false and the type to toActionCode(true).
        this.manageView.setState(!this.targetState);
        LogUtils.iTag("mydata", "state:" + this.activity.toActionCode(!this.manageView.getState()));
        this.member.setType(this.activity.toActionCode(!this.manageView.getState()));
        this.adapter.refreshNotifyItemChanged(this.position);
    }
}
