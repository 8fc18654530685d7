/*
 * Creates the concrete binding for a layout whose root is a ConstraintLayout holding 28 further
 * views. The public constructor has mapBindings fill a 29-slot array, placing each view id from
 * sViewsWithIds at its slot and the root at slot 0. The private constructor casts every slot and
 * passes them to the base constructor in its parameter order, where slot 0 becomes the inherited
 * rootLayout. A dirty-flag word marks whether a pass is pending; with no variables or observed
 * fields, a pass only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFamilyBindingImpl extends ActivityFamilyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296354, 1);
        sViewsWithIds.put(2131297807, 2);
        sViewsWithIds.put(2131298157, 3);
        sViewsWithIds.put(2131297233, 4);
        sViewsWithIds.put(2131298304, 5);
        sViewsWithIds.put(2131298511, 6);
        sViewsWithIds.put(2131298577, 7);
        sViewsWithIds.put(2131297200, 8);
        sViewsWithIds.put(2131297949, 9);
        sViewsWithIds.put(2131296842, 10);
        sViewsWithIds.put(2131297990, 11);
        sViewsWithIds.put(2131298082, 12);
        sViewsWithIds.put(2131298200, 13);
        sViewsWithIds.put(2131297010, 14);
        sViewsWithIds.put(2131297201, 15);
        sViewsWithIds.put(2131297958, 16);
        // Slot 17 is keyed by the toolbar_title id from the com.lee.module_base R class rather
        // than by a literal. The view carrying that id must be an androidx Toolbar, or the cast in
        // the private constructor throws ClassCastException.
        sViewsWithIds.put(com.lee.module_base.R.id.toolbar_title, 17);
        sViewsWithIds.put(2131296748, 18);
        sViewsWithIds.put(2131296710, 19);
        sViewsWithIds.put(2131298448, 20);
        sViewsWithIds.put(2131298452, 21);
        sViewsWithIds.put(2131298451, 22);
        sViewsWithIds.put(2131298584, 23);
        sViewsWithIds.put(2131296400, 24);
        sViewsWithIds.put(2131296990, 25);
        sViewsWithIds.put(2131298247, 26);
        sViewsWithIds.put(2131297109, 27);
        sViewsWithIds.put(2131297409, 28);
    }

    /**
     * All bits are set until invalidateAll narrows the value to 0x1 during construction;
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;



    public ActivityFamilyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the root at slot 0 plus slots 1 to 28 from sViewsWithIds, each of which the
        // private constructor reads once.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order: slot 0 goes ninth as rootLayout,
        // slot 17 goes fifteenth as the Toolbar, and slot 23 comes last as the view pager. If the
        // inflated layout lacks a mapped id, its slot stays null and the matching field holds
        // null.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (com.lee.module_base.view.ClickImageView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (com.lee.module_base.view.ClickImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lee.module_base.view.ClickLinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.lee.module_base.view.ClickRelativeLayout) bindings[4]
            , (com.belvolio.widget.FamilyOnlineView) bindings[28]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.lee.module_base.view.RtlViewPager) bindings[23]
            );

        // rootLayout was set by the base constructor from slot 0; its plain tag is cleared before
        // setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and schedules the first pass.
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
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll and hasPendingBindings use,
        // so a reader sees either the dirty or the clean state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
