/*
 * Concrete binding for the family page that only gathers views. mapBindings fills thirty slots,
 * and the constructor casts them into the parent's fields in its parameter order. There are no
 * variables or observed fields, so a rebind just clears the dirty flags. invalidateAll in the
 * constructor leaves one pending flag, which the first pass clears.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.widget.FamilyOnlineView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.ClickLinearLayout;
import com.lee.module_base.view.ClickRelativeLayout;
import com.lee.module_base.view.RtlViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentFamily2BindingImpl extends FragmentFamily2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view id with its slot in the bindings array, covering slots 1 to 29.
        // One id comes from io.rong.imlib's R class. Slot 0 has no entry and is the parent
        // ConstraintLayout.
        sViewsWithIds.put(2131296354, 1);
        sViewsWithIds.put(2131297807, 2);
        sViewsWithIds.put(io.rong.imlib.R.id.image, 3);
        sViewsWithIds.put(2131298157, 4);
        sViewsWithIds.put(2131297233, 5);
        sViewsWithIds.put(2131298304, 6);
        sViewsWithIds.put(2131298511, 7);
        sViewsWithIds.put(2131298577, 8);
        sViewsWithIds.put(2131297200, 9);
        sViewsWithIds.put(2131298412, 10);
        sViewsWithIds.put(2131296842, 11);
        sViewsWithIds.put(2131297990, 12);
        sViewsWithIds.put(2131298082, 13);
        sViewsWithIds.put(2131298200, 14);
        sViewsWithIds.put(2131297010, 15);
        sViewsWithIds.put(2131297201, 16);
        sViewsWithIds.put(2131297958, 17);
        sViewsWithIds.put(2131296955, 18);
        sViewsWithIds.put(2131296514, 19);
        sViewsWithIds.put(2131296710, 20);
        sViewsWithIds.put(2131298448, 21);
        sViewsWithIds.put(2131298452, 22);
        sViewsWithIds.put(2131298451, 23);
        sViewsWithIds.put(2131298584, 24);
        sViewsWithIds.put(2131296400, 25);
        sViewsWithIds.put(2131296990, 26);
        sViewsWithIds.put(2131298247, 27);
        sViewsWithIds.put(2131297109, 28);
        sViewsWithIds.put(2131297409, 29);
    }

    public FragmentFamily2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty slots: the twenty-nine entries above plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentFamily2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means no observables are registered. Arguments must match the parent's
        // order exactly: for example, slot 25 is the second argument (headerView) and slot 19 the
        // third (bg1Desc). Shifting either the table or this list gives a view to the wrong
        // parameter or fails a cast.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (View) bindings[25]
            , (View) bindings[19]
            , (RoundedImageView) bindings[3]
            , (LinearLayout) bindings[20]
            , (RoundedImageView) bindings[11]
            , (View) bindings[18]
            , (ClickImageView) bindings[26]
            , (ImageView) bindings[15]
            , (ClickImageView) bindings[28]
            , (ConstraintLayout) bindings[0]
            , (ClickLinearLayout) bindings[9]
            , (ConstraintLayout) bindings[16]
            , (ClickRelativeLayout) bindings[5]
            , (FamilyOnlineView) bindings[29]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[27]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (RtlViewPager) bindings[24]
            );
        // Of the stored fields, only the root view's tag is reset here.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
