/*
 * Fills the family main fragment's binding. Six view IDs take slots 1 through 6, and slot 0 holds
 * the root LinearLayout. mapBindings builds a 7-slot array, and the private constructor casts two
 * ClickImageViews, a MagicIndicator, a ClickLinearLayout, a TextView and an RtlViewPager and
 * passes them to FragmentFamilyMainBinding. The only state is the dirty flag, which the
 * constructor sets and executeBindings clears.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of fragment_family_main; the layout declares no variables, so binding only clears the dirty flags.
 */
public class FragmentFamilyMainBindingImpl extends FragmentFamilyMainBinding {

    /**
     * Null because the layout has no included layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must equal the bindings[] indexes below. For example, R.id.indicator maps
        // to 3, and bindings[3] is cast to MagicIndicator.
        sViewsWithIds.put(R.id.left_button, 1);
        sViewsWithIds.put(R.id.right_button, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.top_title_bg, 4);
        sViewsWithIds.put(R.id.top_title_text, 5);
        // The pager gets the last slot, so it is the last constructor argument.
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentFamilyMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFamilyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observable-field count. Each cast throws ClassCastException if the layout's
        // view under that ID has another class.
        super(bindingComponent, root, 0
            , (com.lee.module_base.view.ClickImageView) bindings[1]
            , (com.lee.module_base.view.ClickImageView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (com.lee.module_base.view.ClickLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.lee.module_base.view.RtlViewPager) bindings[6]
            );
        // The root is kept privately and is not passed to the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings is true until the first executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag to 0 is the whole rebind, because no values are written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
