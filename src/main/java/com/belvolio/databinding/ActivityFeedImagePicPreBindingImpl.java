/*
 * Builds the concrete binding by collecting two views by id, plus the root, from the inflated
 * tree. The views go to the base class, and the root ConstraintLayout is kept privately. No
 * variables or observable fields are bound, so the rebind cycle is bookkeeping only: invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings clears the flag without
 * writing to any view.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFeedImagePicPreBindingImpl extends ActivityFeedImagePicPreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means pending; -1 sets every bit while the object is still under construction.
     */
    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297806, 1);
        // The same id sits at index 7 in the family-manager binding and at index 23 in the
        // feed-detail binding, and each time it is cast to RecyclerView.
        sViewsWithIds.put(2131297534, 2);
    }

    public ActivityFeedImagePicPreBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 3 is the root slot at index 0 plus the two ids mapped to 1 and 2.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFeedImagePicPreBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag links this binding to it.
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
        boolean variableSet = true;
            // Nothing is stored, and every variable id gets true back.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag, so hasPendingBindings reports false after the first
            // pass.
            this.dirtyFlags = 0;
        }
    }
}
