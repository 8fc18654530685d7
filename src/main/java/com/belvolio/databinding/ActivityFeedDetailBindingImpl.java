/*
 * Collects the root plus 31 views by id from the inflated tree and passes them, cast, to the base
 * constructor in its parameter order. There is no separate root field: the root at bindings[0] is
 * the RelativeLayout exposed as statusLayout. No variables or observable fields are bound, so
 * invalidateAll and executeBindings only set and clear the dirty flag, and hasPendingBindings
 * reads it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFeedDetailBindingImpl extends ActivityFeedDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * A nonzero value means a rebind is pending; -1 sets every bit until invalidateAll narrows it
     * to 1.
     */
    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Index 1 goes to the toolbar, the same id that holds index 1 in the family-edit binding.
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131297536, 2);
        sViewsWithIds.put(2131297190, 3);
        sViewsWithIds.put(2131297177, 4);
        sViewsWithIds.put(2131297178, 5);
        sViewsWithIds.put(2131297181, 6);
        sViewsWithIds.put(2131296889, 7);
        sViewsWithIds.put(2131296993, 8);
        sViewsWithIds.put(2131296920, 9);
        sViewsWithIds.put(2131298223, 10);
        sViewsWithIds.put(2131297191, 11);
        sViewsWithIds.put(2131297929, 12);
        sViewsWithIds.put(2131297230, 13);
        sViewsWithIds.put(2131297223, 14);
        sViewsWithIds.put(2131298246, 15);
        sViewsWithIds.put(2131297956, 16);
        sViewsWithIds.put(2131296398, 17);
        sViewsWithIds.put(2131298028, 18);
        sViewsWithIds.put(2131298158, 19);
        sViewsWithIds.put(2131298333, 20);
        sViewsWithIds.put(2131296397, 21);
        sViewsWithIds.put(2131296954, 22);
        sViewsWithIds.put(2131297534, 23);
        sViewsWithIds.put(2131297189, 24);
        sViewsWithIds.put(2131297241, 25);
        sViewsWithIds.put(2131296574, 26);
        sViewsWithIds.put(2131298403, 27);
        sViewsWithIds.put(2131296860, 28);
        sViewsWithIds.put(2131296952, 29);
        sViewsWithIds.put(2131296631, 30);
        // The highest index here is 31, and it fixes the array size used below.
        sViewsWithIds.put(2131297667, 31);
    }

    public ActivityFeedDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 32 slots means the root at slot 0 plus ids mapped to 1 through 31; adding an id raises
        // this number to match.
        this(component, root, mapBindings(component, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each bindings index follows the id table; for example, id 2131297534 maps to 23 and
        // bindings[23] is cast to RecyclerView. Adding a view means adding its id above, growing
        // the array size, and inserting the cast at the right parameter position.
        super(component, root, 0
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[17]
            , (android.widget.EditText) bindings[26]
            , (com.belvolio.room.view.gift.GiftShowView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.belvolio.user.view.SendGiftPanel) bindings[31]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.lee.module_base.view.ClickTextView) bindings[27]
            );
        // statusLayout is bindings[0], the root itself, so this clears the root's mapping tag
        // before setRootTag attaches this binding to it.
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Called last, so the pass it schedules runs against a fully initialised binding.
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
        boolean variableSet = true;
            // Nothing is stored, and every variable id gets true back.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated during the pass.
            this.dirtyFlags = 0;
        }
    }
}
