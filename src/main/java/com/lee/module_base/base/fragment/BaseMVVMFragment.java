package com.lee.module_base.base.fragment;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * A fragment with a view model of its type argument: the view, then the view model, then
 * initData() and processLogic().
 */
public abstract class BaseMVVMFragment<VM extends BaseViewModel> extends BaseFragment {

    protected VM mViewModel;

    protected abstract void processLogic();

    @Override
    protected void onViewReady() {
        mViewModel = ViewModels.create(this, mViewModel);
        initData();
        processLogic();
    }
}
