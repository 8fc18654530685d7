package com.lee.module_base.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * A fragment with a data binding of its layout and a view model of its first type argument, the
 * activity's (as BaseMVVMFragment's): the activity and its other fragments of that model share it
 * (the completion steps fill the form the activity submits, the rank pages observe the list of
 * their period). Binding, then view model, then initData() and processLogic().
 */
public abstract class BaseVMFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseFragment {

    protected VDB binding;
    public VM mViewModel;

    protected void processLogic() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady() {
        mViewModel = ViewModels.create(this, null, mViewModel);
        initData();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }
}
