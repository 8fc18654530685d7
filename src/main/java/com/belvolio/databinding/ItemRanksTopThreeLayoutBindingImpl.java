/*
 * Binds the top-three ranking header, whose body is three included item layouts, and ties their
 * binding cycle to its own. Invalidation, the lifecycle owner and pending checks fan out to the
 * three children. executeBindings clears this binding's flags, then runs each child's bindings.
 * Each included binding is local field 0 to 2, and a whole-binding change on one sets its dirty
 * bit: 0x1 for top3, 0x2 for top1 and 0x4 for top2, while 0x8 marks a full invalidation.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRanksTopThreeLayoutBindingImpl extends ItemRanksTopThreeLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // Root slot 0 holds three includes placed at slots 1, 2 and 3. The first two reuse the
        // same item layout id, and the third uses a different one.
        includes.setIncludes(0,
            new String[] {"item_ranks_top_layout", "item_ranks_top_layout", "item_ranks_top_layout_3"},
            new int[] {1, 2, 3},
            new int[] {2131493330,
                2131493330,
                2131493331});
        viewsWithIds = new SparseIntArray();
        // The one plain view, the background image, takes slot 4, making five slots: root, three
        // includes and this view.
        viewsWithIds.put(2131296768, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ItemRanksTopThreeLayoutBindingImpl(DataBindingComponent key, View root) {
        this(key, root, ViewDataBinding.mapBindings(key, root, 5, includes, viewsWithIds));
    }
    private ItemRanksTopThreeLayoutBindingImpl(DataBindingComponent key, View root, Object[] bindings) {
        // 3 is the local field count, one per included binding. Slot 2 becomes top2 and slot 1
        // becomes top1, so slot order does not follow the field names.
        super(key, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.belvolio.databinding.ItemRanksTopLayoutBinding) bindings[2]
            , (com.belvolio.databinding.ItemRanksTopLayoutBinding) bindings[1]
            , (com.belvolio.databinding.ItemRanksTopLayout3Binding) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three child bits, so a full invalidation can be told apart
                // from any single child change.
                dirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind, so their bindings are pending too
        // when the next pass reaches them.
        top1Layout.invalidateAll();
        top2Layout.invalidateAll();
        top3Layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, then top1, top2 and top3 in that order,
        // stopping at the first pending one.
        if (top1Layout.hasPendingBindings()) {
            return true;
        }
        if (top2Layout.hasPendingBindings()) {
            return true;
        }
        if (top3Layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included layouts on the same lifecycle as this binding.
        top1Layout.setLifecycleOwner(lifecycleOwner);
        top2Layout.setLifecycleOwner(lifecycleOwner);
        top3Layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indexes follow the local-field order: 0 is top3, 1 is top1 and 2 is top2. Any other
        // index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTop3Layout((com.belvolio.databinding.ItemRanksTopLayout3Binding) object, fieldId);
            case 1 :
                return onChangeTop1Layout((com.belvolio.databinding.ItemRanksTopLayoutBinding) object, fieldId);
            case 2 :
                return onChangeTop2Layout((com.belvolio.databinding.ItemRanksTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 marks a change of the whole included binding
    private boolean onChangeTop3Layout(com.belvolio.databinding.ItemRanksTopLayout3Binding Top3Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTop1Layout(com.belvolio.databinding.ItemRanksTopLayoutBinding Top1Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTop2Layout(com.belvolio.databinding.ItemRanksTopLayoutBinding Top2Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change that arrives while they execute
            // sets a bit again and leaves a new pass pending instead of being lost.
            this.dirtyFlags = 0;
        }
        // The children run in the order top1, top2, top3 each time this binding executes.
        executeBindingsOn(top1Layout);
        executeBindingsOn(top2Layout);
        executeBindingsOn(top3Layout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
