package com.lee.module_base.base.fragment;

import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * A BaseVMFragment that also tells when it first comes on screen (onFragmentFirstVisible, after
 * processLogic) and each time it comes or goes (onFragmentVisibleChange). A page of a pager: the
 * activity keeps one view model for the pages of each class (the period pages of a rank share
 * theirs, each noble level's page loads its own level into its own).
 */
public abstract class BaseLazyVMFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseVMFragment<VM, VDB> {

    private final LazyVisibility visibility = new LazyVisibility(this, new LazyVisibility.Listener() {
        @Override
        public void onFirstVisible() {
            initFirst();
            onFragmentFirstVisible();
        }

        @Override
        public void onVisibleChange(boolean visible) {
            onFragmentVisibleChange(visible);
        }
    });

    @Override
    protected void onViewReady() {
        mViewModel = ViewModels.create(this, getClass().getName(), mViewModel);
        super.onViewReady();
    }

    /**
     * Runs once, the first time the fragment shows, before onFragmentFirstVisible.
     */
    protected void initFirst() {
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        visibility.update();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibility.update();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibility.update();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibility.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visibility.reset();
    }
}
