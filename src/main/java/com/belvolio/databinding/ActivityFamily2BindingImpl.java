/*
 * Creates the concrete binding for a ConstraintLayout root and six child views. The public
 * constructor has mapBindings fill a seven-slot array through sViewsWithIds. The private one casts
 * slots 1 to 6 into the base constructor and keeps slot 0 as its own root field. A dirty-flag word
 * tracks pending passes; with no variables or observed fields, a pass only clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFamily2BindingImpl extends ActivityFamily2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298584, 1);
        sViewsWithIds.put(2131297747, 2);
        sViewsWithIds.put(2131297949, 3);
        sViewsWithIds.put(2131297024, 4);
        sViewsWithIds.put(2131297113, 5);
        sViewsWithIds.put(2131298482, 6);
    }
    /**
     * Slot 0, the root; it is kept here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;



    public ActivityFamily2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root at slot 0 plus the six mapped slots, 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFamily2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: slot 4 is firstClickImage, slot 5 is
        // secondClickImage and slot 1, the pager, comes last. A slot holding another view type
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.lee.module_base.view.ClickImageView) bindings[4]
            , (com.lee.module_base.view.ClickImageView) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.lee.module_base.view.ClickLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.lee.module_base.view.RtlViewPager) bindings[1]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the whole binding dirty until the next executeBindings.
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
        // Reports any variable as set without storing it.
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
            // Nothing is written to the views; clearing the flag is all a pass does.
            this.dirtyFlags = 0;
        }
    }
}
