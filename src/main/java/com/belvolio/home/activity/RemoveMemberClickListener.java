/*
 * Runs when the confirm button of the remove-member dialog is pressed. It shows a loading dialog
 * and asks the view model to kick the member from the activity's family with the given action
 * code. When the request answers, it updates the list and closes both dialogs. The list index and
 * the bottom options dialog are captured at construction and used only once the request answers.
 */
package com.belvolio.home.activity;

import com.belvolio.user.view.OptionsBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class RemoveMemberClickListener implements TwoButtonDialog.ButtonListener {
    final FamilyManagerActivity activity;
    final FamilyMemberBean member;
    final int actionCode;
    final BaseQuickAdapter adapter;
    final int index;
    final OptionsBottomDialog dialog;

    RemoveMemberClickListener(FamilyManagerActivity familyManagerActivity, FamilyMemberBean familyMemberBean, int actionCode, BaseQuickAdapter adapter, int index, OptionsBottomDialog optionsBottomDialog) {
        this.activity = familyManagerActivity;
        this.member = familyMemberBean;
        this.actionCode = actionCode;
        this.adapter = adapter;
        this.index = index;
        this.dialog = optionsBottomDialog;
    }

    @Override
    public void clickListener() {
        // The loading dialog is shown before the request and dismissed in both callbacks, so each
        // outcome must keep its dismiss call or the dialog stays up.
        LoadingDialog.getInstance(this.activity).show();
        this.activity.mViewModel.kickMember(this.activity.family.getFamily(), this.member.getUserId(), this.actionCode, new RequestCallback<String>() {
            @Override
            public void onError(ApiException apiException) {
                RemoveMemberClickListener.this.dialog.dismiss();
                LoadingDialog.getInstance(RemoveMemberClickListener.this.activity).dismiss();
                RemoveMemberClickListener.this.activity.mViewModel.showError(apiException);
            }

            @Override
            public void onSuccess(String str) {
                ToastUtils.showShort(RemoveMemberClickListener.this.activity.getString(R.string.success));
                // Only success removes the row at the captured index; on error the list is
                // unchanged and only the dialogs close.
                RemoveMemberClickListener.this.adapter.remove(RemoveMemberClickListener.this.index);
                LoadingDialog.getInstance(RemoveMemberClickListener.this.activity).dismiss();
                RemoveMemberClickListener.this.dialog.dismiss();
            }
        });
    }
}
