/*
 * Builds the concrete binding for fragment_rich_level. The public constructor collects the
 * layout's views into an array with mapBindings. The private constructor casts each slot to its
 * view type and hands it to the abstract parent. Slot numbers come from the static sViewsWithIds
 * table, and slot 0 holds the root LinearLayout. A single dirty-flag word tracks pending work:
 * construction calls invalidateAll, and executeBindings only clears the flag because there is no
 * variable or observed field to push into the views.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of fragment_rich_level; the layout declares no variables, so binding only clears the dirty flags.
 */
public class FragmentRichLevelBindingImpl extends FragmentRichLevelBinding {

    /**
     * Null tells mapBindings the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; slot 0 is kept for the root, so the ten
        // ids take slots 1 to 10, and for example R.id.tv_riches lands in slot 4 and becomes
        // tvRiches.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.progress_level, 2);
        sViewsWithIds.put(R.id.iv_rich_level, 3);
        sViewsWithIds.put(R.id.tv_riches, 4);
        sViewsWithIds.put(R.id.tv_start_level, 5);
        sViewsWithIds.put(R.id.tv_start_score, 6);
        sViewsWithIds.put(R.id.tv_end_level, 7);
        sViewsWithIds.put(R.id.tv_end_score, 8);
        sViewsWithIds.put(R.id.rv_level_range, 9);
        sViewsWithIds.put(R.id.rv_level_icons, 10);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentRichLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 is the root slot plus ten mapped ids, one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentRichLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in the layout is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.belvolio.widget.UserHeadImage) bindings[1]
            , (com.belvolio.widget.RingHeadProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so a later bind on the same view can find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field starts as all ones and is narrowed here to 0x1; any non-zero value stays
            // pending until executeBindings sets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock the writers use, so a concurrent reset is not
            // half-seen.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
