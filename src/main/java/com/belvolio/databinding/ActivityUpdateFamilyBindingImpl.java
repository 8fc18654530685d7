/*
 * Fills the family-editing binding from its layout. Fifteen view IDs map to slots 1 through 15,
 * and slot 0 holds the root. mapBindings builds a 16-slot array, and the private constructor casts
 * each slot to its view class and passes them to the parent in parameter order. The dirty flag is
 * the binding's only state. It is set in the constructor and zeroed when the bindings run.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of activity_update_family; the layout declares no variables, so binding only clears the dirty flags.
 */
public class ActivityUpdateFamilyBindingImpl extends ActivityUpdateFamilyBinding {

    /**
     * Null because there are no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here equals the bindings[] index used below. For example,
        // R.id.tv_join_type maps to 10, and bindings[10] becomes tvJoinType.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.layout_family_head, 3);
        sViewsWithIds.put(R.id.iv_family_head, 4);
        sViewsWithIds.put(R.id.layout_name, 5);
        sViewsWithIds.put(R.id.tv_family_name, 6);
        sViewsWithIds.put(R.id.layout_slogan, 7);
        sViewsWithIds.put(R.id.tv_slogan, 8);
        sViewsWithIds.put(R.id.layout_join_type, 9);
        sViewsWithIds.put(R.id.tv_join_type, 10);
        sViewsWithIds.put(R.id.layout_member_manage, 11);
        sViewsWithIds.put(R.id.tv_member_count, 12);
        sViewsWithIds.put(R.id.layout_admin_manage, 13);
        sViewsWithIds.put(R.id.tv_apply_count, 14);
        sViewsWithIds.put(R.id.tv_exit_family, 15);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUpdateFamilyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the root plus the fifteen IDs. The count has to grow along with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityUpdateFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields. A cast fails with ClassCastException if the
        // layout changes a view's class under the same ID.
        super(bindingComponent, root, 0
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root is a ConstraintLayout, unlike the LinearLayout held in clRoot. It is kept
        // privately and is not exposed as a field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flag to 1 makes hasPendingBindings return true until the scheduled
        // executeBindings clears it.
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
        // No observed fields exist, so no change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to write into the views, running the bindings only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
