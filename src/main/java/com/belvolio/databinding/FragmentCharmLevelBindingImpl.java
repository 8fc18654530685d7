/*
 * Binds a 25-slot layout. Slot 0 comes from a tagged view and is kept as mboundView0, and slots 1
 * to 24 come from the id table and are passed to the parent by position. The dirty flag starts
 * with every bit set; invalidateAll sets it to 1 and schedules a rebind, and executeBindings
 * clears it without touching any view.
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

import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.RingHeadProgressBar;
import com.belvolio.widget.UserHeadImage;

public class FragmentCharmLevelBindingImpl extends FragmentCharmLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The LinearLayout from slot 0. It is not passed to the parent and is used only in the
     * constructor, to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentCharmLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 = slot 0 plus the 24 ids mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentCharmLevelBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // For example, a view with id 2131296889 goes into slot 3, is cast to UserHeadImage as
        // civCharmHead, and ends up in the parent's userHead field. Slots do not follow parameter
        // order: bgCharmProgress reads slot 12.
        super(component, root, 0, (ImageView)bindings[1], (ImageView)bindings[12], (UserHeadImage)bindings[3], (ImageView)bindings[2], (ImageView)bindings[17], (ImageView)bindings[19], (ImageView)bindings[21], (ImageView)bindings[4], (LinearLayout)bindings[13], (LinearLayout)bindings[11], (RingHeadProgressBar)bindings[5], (RecyclerView)bindings[15], (RecyclerView)bindings[24], (NikeNameTextView)bindings[18], (NikeNameTextView)bindings[20], (NikeNameTextView)bindings[22], (TextView)bindings[23], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[16], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[14]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the mapping tag on the slot-0 view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so that DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        // Leaves the flag at 1 with a rebind requested.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Scheduled after the monitor is released.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field observers exist, so this never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each table belongs to its own class, so an id shared with another binding, such as
        // 2131296755 here at slot 1 and in the profile binding at slot 14, causes no conflict.
        sViewsWithIds.put(2131296755, 1);
        sViewsWithIds.put(2131296891, 2);
        sViewsWithIds.put(2131296889, 3);
        sViewsWithIds.put(2131296917, 4);
        sViewsWithIds.put(2131297445, 5);
        sViewsWithIds.put(2131298153, 6);
        sViewsWithIds.put(2131298154, 7);
        sViewsWithIds.put(2131298147, 8);
        sViewsWithIds.put(2131298148, 9);
        sViewsWithIds.put(2131298149, 10);
        sViewsWithIds.put(2131297243, 11);
        sViewsWithIds.put(2131296760, 12);
        sViewsWithIds.put(2131297212, 13);
        sViewsWithIds.put(2131298503, 14);
        sViewsWithIds.put(2131297534, 15);
        sViewsWithIds.put(2131298150, 16);
        sViewsWithIds.put(2131296892, 17);
        sViewsWithIds.put(2131298143, 18);
        sViewsWithIds.put(2131296893, 19);
        sViewsWithIds.put(2131298144, 20);
        sViewsWithIds.put(2131296894, 21);
        sViewsWithIds.put(2131298145, 22);
        sViewsWithIds.put(2131298146, 23);
        sViewsWithIds.put(2131297612, 24);
    }
}
