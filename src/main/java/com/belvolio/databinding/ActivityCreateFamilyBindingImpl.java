/*
 * Concrete binding for activity_create_family. mapBindings fills a twelve-slot array from the
 * inflated tree: slot 0 holds the root LinearLayout, and slots 1 to 11 hold the views listed in
 * sViewsWithIds, cast and passed to the superclass in that order. The layout has no variables, so
 * the dirty flag only marks a pending rebind, and executeBindings clears it without touching any
 * view.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of activity_create_family; the layout declares no variables, so binding only clears the dirty flags.
 */
public class ActivityCreateFamilyBindingImpl extends ActivityCreateFamilyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot in the bindings array for that id; the private constructor reads
        // each slot with a matching cast, so a change here needs the same change there.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.first_layout, 2);
        sViewsWithIds.put(R.id.first_text, 3);
        sViewsWithIds.put(R.id.second_layout, 4);
        sViewsWithIds.put(R.id.second_text, 5);
        sViewsWithIds.put(R.id.third_text, 6);
        sViewsWithIds.put(R.id.third_image, 7);
        sViewsWithIds.put(R.id.fourth_text, 8);
        sViewsWithIds.put(R.id.fifth_text, 9);
        sViewsWithIds.put(R.id.coin_text, 10);
        sViewsWithIds.put(R.id.click_layout, 11);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateFamilyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityCreateFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; bindings[1] through bindings[11] follow the id order above.
        super(bindingComponent, root, 0
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.belvolio.room.view.CoinTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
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
