/*
 * Binds the rank list layout, whose root is a LinearLayout, by locating thirteen tagged views and
 * handing them to the superclass. It has no variables or observed fields. Its binding cycle is a
 * single dirty bit: construction and invalidateAll set it and schedule a rebind, and
 * executeBindings only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerviewLayoutRankBindingImpl extends RecyclerviewLayoutRankBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each view id maps to a slot in the mapBindings array. Thirteen ids plus the root at slot 0
     * give the size of 14.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131297208, 1);
        viewsWithIds.put(2131296755, 2);
        viewsWithIds.put(2131298522, 3);
        viewsWithIds.put(2131297163, 4);
        viewsWithIds.put(2131298519, 5);
        viewsWithIds.put(2131297048, 6);
        viewsWithIds.put(2131296788, 7);
        viewsWithIds.put(2131297265, 8);
        viewsWithIds.put(2131297791, 9);
        viewsWithIds.put(2131298082, 10);
        viewsWithIds.put(2131296752, 11);
        viewsWithIds.put(2131297525, 12);
        viewsWithIds.put(2131298315, 13);
    }
    // views
    private final LinearLayout rootLayout;

    public RecyclerviewLayoutRankBindingImpl(DataBindingComponent key, View root) {
        this(key, root, ViewDataBinding.mapBindings(key, root, 14, includes, viewsWithIds));
    }
    private RecyclerviewLayoutRankBindingImpl(DataBindingComponent key, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: backgroundImg, the
        // first, is slot 11, and recyclerView is slot 12.
        super(key, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.belvolio.widget.UserHeadImage) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.belvolio.widget.LevelView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.belvolio.widget.ThreeMedalView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.belvolio.widget.NikeNameTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 overwrites the all-ones starting value, so after construction
                // exactly one bit is pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so clearing the flag is all executeBindings does.
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
