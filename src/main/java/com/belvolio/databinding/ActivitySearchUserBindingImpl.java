/*
 * Resolves ActivitySearchUserBinding's four views from an inflated ConstraintLayout root in one
 * pass over the static id table, keeping slot 0 as the root. Binding work is limited to a dirty
 * flag, all under the instance lock. The flag is set to 0x1 on invalidation, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySearchUserBindingImpl extends ActivitySearchUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table; the constructor reads slot 1 last because it is the
        // toolbar argument.
        sViewsWithIds.put(2131297799, 1);
        sViewsWithIds.put(2131296573, 2);
        sViewsWithIds.put(2131296827, 3);
        sViewsWithIds.put(2131297521, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootView;

    public ActivitySearchUserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must exceed the largest slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Removes the root's tag so setRootTag can store this binding there.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every call reports success; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock keeps this reset from racing invalidateAll on another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
