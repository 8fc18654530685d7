/*
 * Creates the concrete binding for a layout rooted at a NestedScrollView with 26 named child
 * views. The public constructor has ViewDataBinding.mapBindings fill a 27-slot array, using
 * sViewsWithIds to place each view id at its slot. The private constructor then casts each slot to
 * its view type and passes the views by position to the base class, keeping slot 0, the root, in
 * its own field. A dirty-flag word records whether a binding pass is pending; with no variables or
 * observed fields, a pass only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Slots 1 to 26 are each read once by the private constructor, so a new view needs an
        // entry here, a cast there, and a larger array size in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131296713, 2);
        sViewsWithIds.put(2131296747, 3);
        sViewsWithIds.put(2131297274, 4);
        sViewsWithIds.put(2131296718, 5);
        sViewsWithIds.put(2131298223, 6);
        sViewsWithIds.put(2131298233, 7);
        sViewsWithIds.put(2131297278, 8);
        sViewsWithIds.put(2131296714, 9);
        sViewsWithIds.put(2131297862, 10);
        sViewsWithIds.put(2131297873, 11);
        sViewsWithIds.put(2131297275, 12);
        sViewsWithIds.put(2131296722, 13);
        sViewsWithIds.put(2131298393, 14);
        sViewsWithIds.put(2131298408, 15);
        sViewsWithIds.put(2131297281, 16);
        sViewsWithIds.put(2131296715, 17);
        sViewsWithIds.put(2131297879, 18);
        sViewsWithIds.put(2131297907, 19);
        sViewsWithIds.put(2131297276, 20);
        sViewsWithIds.put(2131296716, 21);
        sViewsWithIds.put(2131298080, 22);
        sViewsWithIds.put(2131298094, 23);
        sViewsWithIds.put(2131297277, 24);
        sViewsWithIds.put(2131298270, 25);
        sViewsWithIds.put(2131297620, 26);
    }
    /**
     * Slot 0, the root view; the base class has no field for it, so it is held here.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    /**
     * All bits are set at construction; invalidateAll narrows it to 0x1 and executeBindings resets
     * it to 0.
     */
    private long dirtyFlags = -1L;



    public ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Example: 27 is the root at slot 0 plus the 26 mapped ids, whose slots run from 1 to 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 2 goes first as
        // avatarEditBtn, and slot 1 is toolBar in fifteenth place. A view of another type at a
        // slot throws ClassCastException here, and an id missing from the inflated layout leaves
        // its slot null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );

        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The flag is set before requestRebind, so the scheduled pass finds the binding dirty.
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
        // No observed fields exist, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are applied to the views; the pass only marks the binding clean, so
        // hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
