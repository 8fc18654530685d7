/*
 * Finds the layout's views once, passes them to the parent constructor, and tracks whether a
 * rebind is pending through a single dirty-flag word. mapBindings walks the root view and fills a
 * 28-slot array. Slots 2 to 27 come from the id table in sViewsWithIds, and slots 0 and 1, which
 * are not in that table, come from tagged views. setVariable and onFieldChange take no action, so
 * executeBindings only clears the flag and never writes to a view.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.view.gift.GiftShowView;
import com.belvolio.user.view.SendGiftPanel;
import com.belvolio.widget.like.TCHeartLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding {

    /**
     * Null tells mapBindings that it has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. The static block fills it before any
     * instance exists; after that it is only read.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The RelativeLayout from slot 1, kept so its marker tag can be cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0 marks a pending rebind. The field starts at -1 with every bit set, so
     * hasPendingBindings already returns true before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count, one more than 27, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityUserProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments are cast by slot, not in slot order. For example, the view with id 2131297537
        // lands in slot 12 and becomes the SmartRefreshLayout refreshLayout argument. A cast must
        // change whenever a parent parameter moves.
        super(component, root, 0, (ConstraintLayout)bindings[0], (View)bindings[2], (ConstraintLayout)bindings[22], (FrameLayout)bindings[26], (GiftShowView)bindings[20], (TCHeartLayout)bindings[19], (SVGAImageView)bindings[16], (ImageView)bindings[14], (ImageView)bindings[23], (View)bindings[10], (View)bindings[9], (View)bindings[5], (View)bindings[8], (View)bindings[6], (View)bindings[7], (View)bindings[3], (View)bindings[4], (NestedScrollView)bindings[13], (View)bindings[15], (SmartRefreshLayout)bindings[12], (RecyclerView)bindings[18], (SendGiftPanel)bindings[21], (SVGAImageView)bindings[27], (BaseToolBar)bindings[25], (View)bindings[11], (ImageView)bindings[24], (View)bindings[17]);
        // Clears the marker tag that identified this view while the views were being mapped.
        this.rootLayout.setTag(null);
        this.mboundView0 = (RelativeLayout)bindings[1];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        this.setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings through requestRebind.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same monitor that invalidateAll and executeBindings use to
            // write it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called after the lock is released, so scheduling the rebind does not hold this binding's
        // monitor.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field changed, so no rebind follows.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both the id and the value and reports success for every variable id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole update. hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each of slots 2 to 27 gets exactly one id. A view whose id is absent here and that
        // carries no binding tag is not captured.
        sViewsWithIds.put(2131296475, 2);
        sViewsWithIds.put(2131297252, 3);
        sViewsWithIds.put(2131297253, 4);
        sViewsWithIds.put(2131297211, 5);
        sViewsWithIds.put(2131297227, 6);
        sViewsWithIds.put(2131297242, 7);
        sViewsWithIds.put(2131297218, 8);
        sViewsWithIds.put(2131297202, 9);
        sViewsWithIds.put(2131297184, 10);
        sViewsWithIds.put(2131298544, 11);
        sViewsWithIds.put(2131297537, 12);
        sViewsWithIds.put(2131297392, 13);
        sViewsWithIds.put(2131296755, 14);
        sViewsWithIds.put(2131297434, 15);
        sViewsWithIds.put(2131296743, 16);
        sViewsWithIds.put(2131298587, 17);
        sViewsWithIds.put(2131297566, 18);
        sViewsWithIds.put(2131296663, 19);
        sViewsWithIds.put(2131296631, 20);
        sViewsWithIds.put(2131297667, 21);
        sViewsWithIds.put(2131296487, 22);
        sViewsWithIds.put(2131297136, 23);
        sViewsWithIds.put(2131298547, 24);
        sViewsWithIds.put(2131297806, 25);
        sViewsWithIds.put(2131296605, 26);
        sViewsWithIds.put(2131297733, 27);
    }
}
