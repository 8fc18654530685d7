/*
 * Concrete binding for the chat room screen that only captures views. The SmartRefreshLayout root
 * is slot 0, an inner FrameLayout is slot 1, and the lists and titles sit in slots 2 to 5. With no
 * variables or observed fields, each rebind only clears the dirty flags.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentFamilyChatRoomBindingImpl extends FragmentFamilyChatRoomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 5. Slots 0 and 1 have no entry and become the refresh layout and
        // rootFrame.
        sViewsWithIds.put(2131297896, 2);
        sViewsWithIds.put(2131297605, 3);
        sViewsWithIds.put(2131298088, 4);
        sViewsWithIds.put(2131297611, 5);
    }
    private final FrameLayout rootFrame;

    public FragmentFamilyChatRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFamilyChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the parent's parameter order, slot 3 becomes recommendList, slot 5 hotList,
        // slot 2 recommendTitle and slot 4 hotTitle. Field count 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // rootFrame is kept privately; the parent class has no field for it.
        this.rootFrame = (FrameLayout) bindings[1];
        this.rootFrame.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so exactly one pass runs after construction.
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
        // No observed fields, so change notices are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No data-bound views, so a pass only resets the flags.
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
