/*
 * Resolves the views of one layout into the typed references declared by ActivityReportBinding.
 * The public constructor walks the root once with the static id table, filling a ten-slot array
 * whose slot 0 is kept as the root; the private constructor casts the other slots into the
 * superclass arguments. A dirty flag, guarded by the instance lock, records whether a rebind is
 * pending, and executeBindings only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.R;
import com.lee.module_base.base.custom.BaseToolBar;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its array slot, giving slots 1 to 9; an id absent from the
        // inflated tree leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296467, 1);
        sViewsWithIds.put(2131296575, 2);
        sViewsWithIds.put(2131297937, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(2131297558, 5);
        sViewsWithIds.put(2131298336, 6);
        sViewsWithIds.put(2131297584, 7);
        sViewsWithIds.put(2131298596, 8);
        sViewsWithIds.put(2131297806, 9);
    }
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootView;

    public ActivityReportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one more than the highest slot in sViewsWithIds, 9; a smaller count
        // would leave no room for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot read for each argument must match the index given to its id above; a view of
        // another class fails its cast here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (EditText) bindings[2]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (BaseToolBar) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[8]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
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
            // Right after construction the flag is 0x1, so this returns true until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are reported as set; nothing is stored and no rebind is scheduled.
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
