/*
 * Binds the ranking-entry item layout to typed view references but does no data binding of its
 * own. It holds no variables, so its rebind cycle only sets and clears a single dirty bit. The
 * constructor maps the inflated tree into an 18-slot array and passes seventeen views to the
 * superclass by slot. It then tags the root and invalidates, so one rebind pass is scheduled.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRanksTopLayoutBindingImpl extends ItemRanksTopLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
     * root, so seventeen ids plus the root give the count of 18 passed below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131296763, 1);
        viewsWithIds.put(2131297032, 2);
        viewsWithIds.put(2131298308, 3);
        viewsWithIds.put(2131296742, 4);
        viewsWithIds.put(2131296755, 5);
        viewsWithIds.put(2131297029, 6);
        viewsWithIds.put(2131297017, 7);
        viewsWithIds.put(2131297325, 8);
        viewsWithIds.put(2131298306, 9);
        viewsWithIds.put(2131296752, 10);
        viewsWithIds.put(2131298082, 11);
        viewsWithIds.put(2131297263, 12);
        viewsWithIds.put(2131297048, 13);
        viewsWithIds.put(2131296788, 14);
        viewsWithIds.put(2131297265, 15);
        viewsWithIds.put(2131298557, 16);
        viewsWithIds.put(2131298310, 17);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ItemRanksTopLayoutBindingImpl(DataBindingComponent key, View root) {
        this(key, root, ViewDataBinding.mapBindings(key, root, 18, includes, viewsWithIds));
    }
    private ItemRanksTopLayoutBindingImpl(DataBindingComponent key, View root, Object[] bindings) {
        // The superclass argument order differs from slot order, so each cast names its slot; for
        // example, the first view argument comes from slot 4, not slot 1. The 0 is the count of
        // observed local fields.
        super(key, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.belvolio.widget.BadgeView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (com.belvolio.widget.OnlineView) bindings[7]
            , (com.belvolio.widget.UserHeadImage) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.belvolio.widget.LevelView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.belvolio.widget.NikeNameTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout marker left on the root at inflation, and setRootTag
        // then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing replaces every bit already set, including the
                // all-ones starting value, with the single bit this layout uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, whether it is the 0x1 from invalidateAll or the
            // all-ones initial value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // With no declared variables, every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field change is reported as not affecting this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole bind, since there are no expressions
            // to evaluate. After this, hasPendingBindings returns false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
