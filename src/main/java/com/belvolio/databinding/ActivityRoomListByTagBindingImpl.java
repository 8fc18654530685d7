/*
 * Supplies ActivityRoomListByTagBinding with its three views by walking the inflated root once
 * against the static id table. Slot 0 becomes the root LinearLayout, and slots 1 to 3 are cast to
 * the toolbar, refresh layout and list. A dirty flag under the instance lock then tracks pending
 * rebinds, which do nothing but clear it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityRoomListByTagBindingImpl extends ActivityRoomListByTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are assigned in id order here, not in the superclass's parameter order: the list
        // sits in slot 3 but is the first argument.
        sViewsWithIds.put(2131297806, 1);
        sViewsWithIds.put(2131297537, 2);
        sViewsWithIds.put(2131297525, 3);
    }
    /**
     * This initial all-ones value is replaced by 0x1 in the constructor; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    public ActivityRoomListByTagBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRoomListByTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (BaseToolBar) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding on it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing the value.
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
