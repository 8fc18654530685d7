/*
 * Maps the fifteen identified views of an inflated LinearLayout root into a sixteen-slot array and
 * hands them to ActivityRoomWaterRewardBinding in the superclass's parameter order. The static
 * table decides each view's slot, and the private constructor reorders the slots into arguments.
 * The dirty flag is set by invalidateAll, cleared by executeBindings, and reports whether a rebind
 * is pending.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.R;
import com.lee.module_base.base.custom.BaseToolBar;

public class ActivityRoomWaterRewardBindingImpl extends ActivityRoomWaterRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow table order, not argument order: firstTextView comes from slot 7,
        // secondTextView from 6, thirdTextView from 4, and the fourth to sixth text views from 11,
        // 10 and 9.
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131296755, 2);
        sViewsWithIds.put(2131296891, 3);
        sViewsWithIds.put(2131298338, 4);
        sViewsWithIds.put(2131297327, 5);
        sViewsWithIds.put(2131298316, 6);
        sViewsWithIds.put(2131296424, 7);
        sViewsWithIds.put(2131297328, 8);
        sViewsWithIds.put(2131298341, 9);
        sViewsWithIds.put(2131298340, 10);
        sViewsWithIds.put(2131298339, 11);
        // The one id taken from com.lee.module_base.R; it fills slot 12, which is passed as the
        // plain View argument.
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(2131297243, 13);
        sViewsWithIds.put(2131297212, 14);
        sViewsWithIds.put(2131297624, 15);
    }
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    public ActivityRoomWaterRewardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus fifteen mapped views, ending at slot 15 with the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRoomWaterRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class; for example, a slot 15 view that is not a
        // RecyclerView throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (View) bindings[12]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[15]
            , (BaseToolBar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can attach this binding to it.
        this.mRootView.setTag(null);
        setRootTag(root);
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
            // The flag is nonzero after construction, so this returns true until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
