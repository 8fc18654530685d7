package com.lee.module_base.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lee.module_base.base.slice.BaseSlice;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen made of slices stacked in one ConstraintLayout. createSlices gives the first slices;
 * all of them are inflated before any is laid out, so layoutSlice may place a slice against
 * another's id. Later slices come in with initSlice then addSlice.
 */
public abstract class SliceActivity extends BaseActivity {

    private ConstraintLayout rootLayout;
    private final List<BaseSlice> sliceList = new ArrayList<>();

    protected abstract List<BaseSlice> createSlices();

    /**
     * Places the slice whose root view has viewId; the set is applied after this returns.
     */
    protected abstract void layoutSlice(BaseSlice slice, ConstraintSet set, int viewId);

    /** Before the first slices are made. */
    protected abstract void onInit();

    /** After the first slices are in place. */
    protected abstract void onInited();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rootLayout = new ConstraintLayout(this);
        rootLayout.setId(View.generateViewId());
        setContentView(rootLayout);
        onInit();
        List<BaseSlice> slices = createSlices();
        for (BaseSlice slice : slices) {
            initSlice(slice);
        }
        for (BaseSlice slice : slices) {
            addSlice(slice);
        }
        onInited();
    }

    protected void initSlice(BaseSlice slice) {
        slice.attach(this, rootLayout);
    }

    protected void addSlice(BaseSlice slice) {
        rootLayout.addView(slice.getRootView());
        sliceList.add(slice);
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        layoutSlice(slice, set, slice.getId());
        set.applyTo(rootLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseSlice slice : sliceList) {
            slice.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseSlice slice : sliceList) {
            slice.onPause();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        for (BaseSlice slice : sliceList) {
            slice.onNewIntent();
        }
    }

    @Override
    protected void onDestroy() {
        for (BaseSlice slice : sliceList) {
            slice.onDestroy();
        }
        super.onDestroy();
    }
}
