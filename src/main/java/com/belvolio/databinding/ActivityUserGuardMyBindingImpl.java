/*
 * Fills the guard-screen binding. Fourteen view IDs get slots 1 through 14, and slot 0 is the
 * root. mapBindings walks the tree into a 15-slot array, and the private constructor casts each
 * slot and hands it to the parent in parameter order. The only state is mDirtyFlags. It is set to
 * 1 in the constructor and cleared when the bindings run.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of activity_user_guard_my; the layout declares no variables, so binding only clears the dirty flags.
 */
public class ActivityUserGuardMyBindingImpl extends ActivityUserGuardMyBinding {

    /**
     * Null because nothing is included from another layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        // This ID ends up in the contentLayout field. Slot 2 is what links the two.
        sViewsWithIds.put(R.id.guard_content_layout, 2);
        sViewsWithIds.put(R.id.first_linear_layout, 3);
        sViewsWithIds.put(R.id.first_image, 4);
        sViewsWithIds.put(R.id.text_view_1, 5);
        sViewsWithIds.put(R.id.text_view_2, 6);
        sViewsWithIds.put(R.id.second_linear_layout, 7);
        sViewsWithIds.put(R.id.second_image, 8);
        sViewsWithIds.put(R.id.text_view_3, 9);
        sViewsWithIds.put(R.id.text_view_4, 10);
        sViewsWithIds.put(R.id.switch_view, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.second_recycler_view, 14);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserGuardMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 counts the root plus the fourteen IDs. A new view needs a table entry, a higher count
        // and a constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityUserGuardMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Each cast throws ClassCastException if the view under that ID has a
        // different class.
        super(bindingComponent, root, 0
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Switch) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // The root is kept privately and is not exposed as a field of the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding as dirty, so hasPendingBindings is true until the first
        // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a handled change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all that running the bindings does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
