package com.lee.module_base.base.fragment;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * A fragment with a view model of its type argument, the activity's: the activity and its other
 * fragments of that model share it (lists the activity loads, a selection its panel reads). The
 * view, then the view model, then initData() and processLogic().
 */
public abstract class BaseMVVMFragment<VM extends BaseViewModel> extends BaseFragment {

    public VM mViewModel;

    protected abstract void processLogic();

    /** Most view-model screens load in processLogic alone; those that need an earlier step override this. */
    @Override
    protected void initData() {
    }

    @Override
    protected void onViewReady() {
        mViewModel = ViewModels.create(this, null, mViewModel);
        initData();
        processLogic();
    }
}
