/*
 * Concrete binding for fragment_ranks_rich_daily. mapBindings fills a three-slot array: the root
 * linear layout at 0, the list at 1 and the included bottom binding at 2. The dirty word uses bit
 * 0 for change reports from the included binding and bit 1 for full invalidation. Every lifecycle,
 * pending check and binding pass is handed on to selfRankLayout, so the nested layout refreshes
 * with its parent.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of fragment_ranks_rich_daily; the layout declares no variables, so binding only clears the dirty flags.
 */
public class FragmentRanksRichDailyBindingImpl extends FragmentRanksRichDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit directly under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"item_ranks_rich_daily_bottom"},
            new int[] {2},
            new int[] {R.layout.item_ranks_rich_daily_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentRanksRichDailyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRanksRichDailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved so the included binding can be watched at local id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.belvolio.databinding.ItemRanksRichDailyBottomBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full invalidation, leaving bit 0 free for onFieldChange.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, because executeBindings only runs the nested
        // binding's pending work and would otherwise leave its views unchanged.
        selfRankLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent is pending whenever the nested binding is, even if the parent's own word is
        // zero.
        if (selfRankLayout.hasPendingBindings()) {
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
        // Passing the owner down keeps any lifecycle-aware observers in the nested layout tied to
        // the same lifecycle.
        selfRankLayout.setLifecycleOwner(lifecycleOwner);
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
        // Clears this binding's flags first, then executes the nested binding's pending bindings
        // in the same pass.
        executeBindingsOn(selfRankLayout);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
