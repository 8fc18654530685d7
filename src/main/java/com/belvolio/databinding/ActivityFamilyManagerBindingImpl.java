/*
 * Collects seven views by id from the inflated tree, hands them to the base class in its
 * constructor-parameter order, and keeps the root ConstraintLayout privately. No variables or
 * observable fields are wired, so the bind cycle only moves a flag. invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings resets the flag without touching any
 * view.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFamilyManagerBindingImpl extends ActivityFamilyManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296748, 1);
        sViewsWithIds.put(2131296889, 2);
        sViewsWithIds.put(2131296977, 3);
        sViewsWithIds.put(2131298482, 4);
        sViewsWithIds.put(2131296560, 5);
        sViewsWithIds.put(2131297536, 6);
        // Indices 1 to 7 are all used once each, so every collected view has exactly one slot.
        sViewsWithIds.put(2131297534, 7);
    }

    public ActivityFamilyManagerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 8 is one slot for the root at index 0 plus the seven ids mapped to indices 1 through 7.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyManagerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Positions come from the id table, not from field order: editText is bindings[5] because
        // its id is mapped to 5, while imageView is bindings[1].
        super(component, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass finds a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id gets true back.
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
            // Only clears the dirty flag; hasPendingBindings therefore reports false after the
            // first executed pass until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
