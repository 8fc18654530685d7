/*
 * Concrete binding for activity_dating_plane. mapBindings fills a three-slot array: slot 0 holds
 * the root LinearLayout, slot 1 the tool bar and slot 2 the DatingPlaneView, as set in
 * sViewsWithIds. The layout has no variables, so the dirty flag only marks a pending rebind, and
 * executeBindings clears it without touching any view.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of activity_dating_plane; the layout declares no variables, so binding only clears the dirty flags.
 */
public class ActivityDatingPlaneBindingImpl extends ActivityDatingPlaneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot for that id and must match the index cast in the private
        // constructor.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.dating_plane_view, 2);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityDatingPlaneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDatingPlaneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; slots 1 and 2 are cast in the id order above.
        super(bindingComponent, root, 0
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (com.belvolio.widget.DatingPlaneView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag bit marks a full rebind as pending; requestRebind schedules
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole rebind and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
