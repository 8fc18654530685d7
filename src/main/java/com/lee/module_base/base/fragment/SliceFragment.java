/*
 * Builds the fragment's view in code as a ConstraintLayout with a generated id. The slices from
 * createSlices() are attached to it, then added one at a time and placed by layoutSlice, with
 * onInit before this and onInited after. The kept slice list then receives the resume, pause and
 * destroy calls and new intents. Each of these is skipped while the list has not been built.
 */
package com.lee.module_base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.base.slice.BaseSlice;

import java.util.List;

/**
 * Slices inside a fragment of a SliceActivity: made, laid out and told of the lifecycle as the
 * activity does with its own.
 */
public abstract class SliceFragment<T extends SliceActivity> extends Fragment {

    /**
     * Null until onCreateView runs, which is why every lifecycle method below checks it first.
     */
    private List<BaseSlice> mSliceList;

    protected abstract List<BaseSlice> createSlices();

    /**
     * Places the slice whose root view has viewId inside the fragment's layout (parentId).
     */
    protected abstract void layoutSlice(BaseSlice slice, ConstraintSet set, int viewId, int parentId);

    protected abstract void onInit();

    protected abstract void onInited();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout rootLayout = new ConstraintLayout(inflater.getContext());
        // The generated id lets each ConstraintSet refer to the root as parentId in layoutSlice.
        rootLayout.setId(View.generateViewId());
        T activity = (T) getActivity();
        onInit();
        mSliceList = createSlices();
        for (BaseSlice slice : mSliceList) {
            // Every slice is attached in one pass before any of them is added to the layout.
            slice.attach(activity, rootLayout);
        }
        for (BaseSlice slice : mSliceList) {
            rootLayout.addView(slice.getRootView());
            // A fresh set is cloned from the current layout for each slice, so slices placed
            // earlier keep their constraints, and applyTo then rewrites the whole layout.
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            layoutSlice(slice, set, slice.getId(), rootLayout.getId());
            set.applyTo(rootLayout);
        }
        onInited();
        return rootLayout;
    }

    public List<BaseSlice> getmSliceList() {
        return mSliceList;
    }

    /** Tells the slices of a new intent, then puts them back as after creation. */
    public void refresh() {
        if (mSliceList == null) {
            return;
        }
        for (BaseSlice slice : mSliceList) {
            slice.onNewIntent();
        }
        onInited();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSliceList != null) {
            for (BaseSlice slice : mSliceList) {
                slice.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSliceList != null) {
            for (BaseSlice slice : mSliceList) {
                slice.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mSliceList != null) {
            for (BaseSlice slice : mSliceList) {
                // Slices get onDestroy with the view, before the fragment's own teardown. The list
                // itself is kept until onCreateView builds a new one.
                slice.onDestroy();
            }
        }
        super.onDestroyView();
    }
}
