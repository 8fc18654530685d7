/*
 * Drives the gender step. Tapping the male or female icon writes the gender into the view model's
 * form and validates again, and each submitEnabled update rebinds the form so the selection is
 * redrawn.
 */
package com.belvolio.login.ui;

import android.os.Bundle;
import android.view.View;

import com.belvolio.databinding.FragmentCompletionSexBinding;
import com.belvolio.login.viewmodel.ProfileSetupViewModel;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class SexCompletionFragment extends BaseVMFragment<ProfileSetupViewModel, FragmentCompletionSexBinding> implements Consumer<View> {
    @Override
    protected int getLayoutId() {
        return 2131493111;
    }

    @Override
    protected void initData() {

    }

    public static SexCompletionFragment newInstance() {
        Bundle args = new Bundle();
        SexCompletionFragment fragment = new SexCompletionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        // Both icons route to accept, which maps the view id to a gender constant.
        RxViewUtils.setOnClickListeners(binding.maleIcon, this);
        RxViewUtils.setOnClickListeners(binding.femaleIcon, this);
        binding.setBean(mViewModel.form);
        // Rebinds on every update, whatever the Boolean value is.
        mViewModel.submitEnabled.observe(this, aBoolean -> {
            binding.setBean(mViewModel.form);
        });
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case 2131296774://选择男
                // setGender does not notify bindings; the rebind comes from the submitEnabled
                // observer after validateForm posts.
                mViewModel.setGender(UserBean.SEX_BOY);
                mViewModel.validateForm();
                break;
            case 2131296872://选择女
                mViewModel.setGender(UserBean.SEX_GIRL);
                mViewModel.validateForm();
                break;
        }
    }

}
