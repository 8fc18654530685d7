/*
 * Builds the concrete binding for a layout made of a root ConstraintLayout, a BaseToolBar and an
 * EditText. The public constructor gathers the views into a three-slot array, and the private one
 * casts each slot into the base class. A dirty-flag word tracks whether a binding pass is pending;
 * with no variables or observed fields, a pass only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEditInputBindingImpl extends ActivityEditInputBinding  {

    /**
     * Null means no included layouts, so mapBindings only walks this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131296560, 2);
    }

    /**
     * Starts with every bit set; invalidateAll narrows it to bit 0 and executeBindings clears it,
     * and hasPendingBindings reads the result.
     */
    private long dirtyFlags = -1L;



    public ActivityEditInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 is the root at slot 0 plus the two slots listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityEditInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            );

        // The inherited rootLayout was filled from slot 0; its plain tag is cleared here, and
        // setRootTag then attaches this binding to the root view.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
