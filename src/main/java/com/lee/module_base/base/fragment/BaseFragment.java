package com.lee.module_base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lee.module_base.utils.EventBusUtils;

/**
 * Base of every fragment: its view comes from getLayoutId() (made once and kept in rootView),
 * then initData() runs. registerEvent() puts the fragment on the EventBus until onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private boolean eventRegistered;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    /** Makes the fragment's view; the binding bases inflate through data binding instead. */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** Runs once the view exists; here it is initData(). */
    protected void onViewReady() {
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    protected void registerEvent() {
        if (!eventRegistered) {
            EventBusUtils.register(this);
            eventRegistered = true;
        }
    }

    /** True once the fragment has left its activity, or the activity is going. */
    public boolean isFinish() {
        return getActivity() == null || getActivity().isFinishing() || !isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventRegistered) {
            EventBusUtils.unregister(this);
            eventRegistered = false;
        }
    }
}
