/*
 * Binds a three-view layout: mapBindings fills a 3-slot array, the constructor casts the slots by
 * position into the parent, and one dirty-flag word tracks pending rebinds. No view is ever
 * written to; executeBindings only clears the flag.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragementRechargeBindingImpl extends FragementRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so a new instance reports pending bindings at once.
     */
    private long mDirtyFlags = -1L;

    public FragementRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 from a tagged view, slots 1 and 2 from the two ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragementRechargeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 (id 2131297534) is the RecyclerView and slot 1 (id 2131297537) is the
        // SmartRefreshLayout, the reverse of the parameter order.
        super(component, root, 0, (RecyclerView)bindings[2], (SmartRefreshLayout)bindings[1], (ConstraintLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the flag as 1 and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Requested after the lock is released.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work a rebind does here.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Only two ids; rootLayout is found by its tag instead.
        sViewsWithIds.put(2131297537, 1);
        sViewsWithIds.put(2131297534, 2);
    }
}
