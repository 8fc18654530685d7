/*
 * Drives the profile step where the user picks an avatar and a birthday and edits two text fields,
 * all checked against the view model's form. Every change calls validateForm, and each
 * submitEnabled update binds the form again so the layout shows the latest values. Clicks arrive
 * through accept as a Consumer<View>, and the avatar result comes back through the
 * PermissionResultCallback methods.
 */
package com.belvolio.login.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.FragmentCompletionNameBinding;
import com.belvolio.login.viewmodel.ProfileSetupViewModel;
import com.lee.module_base.R;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TimePickerDialog;

import io.reactivex.functions.Consumer;

import java.io.File;

public class NameCompletionFragment extends BaseVMFragment<ProfileSetupViewModel, FragmentCompletionNameBinding> implements Consumer<View>, PermissionRequest.PermissionResultCallback {


    @Override
    protected int getLayoutId() {
        return 2131493110;
    }

    @Override
    protected void initData() {

    }

    public static NameCompletionFragment newInstance() {
        Bundle args = new Bundle();
        NameCompletionFragment fragment = new NameCompletionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        // Both clicks are routed to accept, which switches on the view id.
        RxViewUtils.setOnClickListeners(binding.avatarImage,this);
        RxViewUtils.setOnClickListeners(binding.submitText,this);

        binding.setBean(mViewModel.form);

        binding.secondaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // validateForm reads the form, not this Editable, so every field is checked again
                // after each edit.
                mViewModel.validateForm();
            }
        });
        binding.primaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.validateForm();
            }
        });
        // The posted value is ignored here; each update rebinds the form so that fields whose
        // setters don't notify, such as birthday, are redrawn.
        mViewModel.submitEnabled.observe(this,aBoolean -> {
            binding.setBean(mViewModel.form);
        });
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case 2131296900://选择头像
                // Requests camera and storage permissions with cropping on; the chosen file
                // arrives in onFileSelected and failures in onFailure.
                PermissionRequest.PermissionBuilder permissionBuilder = PermissionRequest.PermissionBuilder.from(getContext());
                permissionBuilder.withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionBuilder.requestCode = 19035;
                permissionBuilder.crop = true;
                permissionBuilder.build().show2(this);
                break;
            case 2131297873:
                // Stores the picked dateTime as the birthday; a non-zero value then passes the
                // birthday check in validateForm.
                TimePickerDialog.show(getContext(), null, (date, text, dateTime) -> {
                    mViewModel.form.setBirthday(dateTime);
                    binding.setBean(mViewModel.form);
                    mViewModel.validateForm();
                });
                break;
        }
    }

    @Override
    public void onFileSelected(File file) {
        // Only the path is kept, and validateForm then treats the avatar as present.
        mViewModel.form.avatarPath = file.getPath();
        mViewModel.validateForm();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Any selection failure just shows a short data-error toast.
        ToastUtils.showShort(R.string.data_error);
    }
}
