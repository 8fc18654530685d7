/*
 * Concrete binding for fragment_ranks_cp_daily, which nests the bottom layout's binding.
 * mapBindings fills a five-slot array: the root at 0, the image, refresh wrapper and list at 1 to
 * 3, and the included binding at 4. The dirty word tracks two bits: bit 0 for changes reported by
 * the included binding and bit 1 for a full invalidation. Every lifecycle, pending and execute
 * call is forwarded to the included binding, so parent and child stay in step.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of fragment_ranks_cp_daily; the layout declares no variables, so binding only clears the dirty flags.
 */
public class FragmentRanksCpDailyBindingImpl extends FragmentRanksCpDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit directly under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"item_ranks_cp_daily_bottom"},
            new int[] {4},
            new int[] {R.layout.item_ranks_cp_daily_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentRanksCpDailyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRanksCpDailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of one reserves local id 0 for watching the included binding, which
        // onFieldChange then handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.belvolio.databinding.ItemRanksCpDailyBottomBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the invalidate-all bit, kept apart from bit 0, which onFieldChange uses for
            // the included binding.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so its own flags force its views to refresh on the next pass.
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware observers inside it
        // follow this screen's lifecycle.
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole included binding changed.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings in the same pass, after this binding's
        // flags are cleared.
        executeBindingsOn(bottomBinding);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
