/*
 * Resolves the three views behind ActivityRoomRankBinding from an inflated ConstraintLayout root
 * using the static id table, then casts the filled slots into the superclass fields. Rebinding
 * only clears the dirty flag, which hasPendingBindings reads under the same lock.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.view.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityRoomRankBindingImpl extends ActivityRoomRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the image and slot 2 the indicator, which is why the constructor passes
        // bindings[2] first.
        sViewsWithIds.put(2131297799, 1);
        sViewsWithIds.put(2131297747, 2);
        sViewsWithIds.put(2131298584, 3);
    }
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootView;

    public ActivityRoomRankBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRoomRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast, such as a non-pager in slot 3, throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[2]
            , (ImageView) bindings[1]
            , (RtlViewPager) bindings[3]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
