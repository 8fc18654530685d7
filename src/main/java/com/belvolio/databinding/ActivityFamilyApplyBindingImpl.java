/*
 * Creates the concrete binding for a ConstraintLayout root holding a BaseToolBar, a
 * SmartRefreshLayout and a RecyclerView. mapBindings fills a four-slot array using sViewsWithIds.
 * The private constructor casts slots 1 to 3 into the base class in its parameter order and keeps
 * slot 0 as the root. A dirty-flag word tracks whether a pass is pending; with no variables or
 * observed fields, a pass only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFamilyApplyBindingImpl extends ActivityFamilyApplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131297536, 2);
        sViewsWithIds.put(2131297534, 3);
    }
    /**
     * Slot 0, the root, held here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;



    public ActivityFamilyApplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root at slot 0 plus slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are recycler, refresh layout and toolbar, so the slots are read as
        // 3, 2, 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is what turns hasPendingBindings false after the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
