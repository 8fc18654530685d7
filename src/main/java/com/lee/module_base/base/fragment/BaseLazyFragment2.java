package com.lee.module_base.base.fragment;

import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * The lazy binding fragment under the other hook names: onFirstVisible the first time it comes on
 * screen (after processLogic), onVisibleChange each time it comes or goes.
 */
public abstract class BaseLazyFragment2<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseLazyVMFragment<VM, VDB> {

    protected void onFirstVisible() {
    }

    protected void onVisibleChange(boolean isVisible) {
    }

    @Override
    protected final void onFragmentFirstVisible() {
        onFirstVisible();
    }

    @Override
    protected final void onFragmentVisibleChange(boolean isVisible) {
        onVisibleChange(isVisible);
    }
}
