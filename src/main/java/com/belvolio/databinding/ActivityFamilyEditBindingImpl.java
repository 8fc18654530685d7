/*
 * Builds the concrete binding for the same layout. The static table tells mapBindings which child
 * ids to collect, and the constructor casts the collected views into the base-class fields. The
 * dirty-flag methods then run the library's rebind cycle. No variable or observable field is
 * bound, so that cycle is bookkeeping only: invalidateAll, called last in construction, marks the
 * binding dirty and schedules a pass, and executeBindings clears the flag again.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFamilyEditBindingImpl extends ActivityFamilyEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Any nonzero value means a rebind is due; -1 has every bit set, so the binding already counts
     * as pending while it is being constructed.
     */
    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so ids start at 1. With two ids, the array needs 3
        // slots, which is the size passed to mapBindings below.
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131296560, 2);
    }

    public ActivityFamilyEditBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyEditBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step read from the root. setRootTag then links this
        // binding to the root view so that later lookups on that view find it.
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
            // Only resets the flag; no view is written, so hasPendingBindings turns false after
            // the first pass.
            this.dirtyFlags = 0;
        }
    }
}
