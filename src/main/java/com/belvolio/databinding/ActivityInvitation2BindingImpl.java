/*
 * Builds the activity_invitation2 binding from an inflated view tree. The public constructor calls
 * mapBindings with 21 slots, which fills slot 0 with the root and slots 1 to 20 with the views
 * whose ids appear in sViewsWithIds. The private constructor casts each slot to its widget type
 * and hands the views to the parent in slot order. invalidateAll then sets a dirty bit and
 * requests a rebind, and executeBindings only clears that bit, since the layout binds no
 * expressions.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of activity_invitation2; the layout declares no variables, so binding only clears the dirty flags.
 */
public class ActivityInvitation2BindingImpl extends ActivityInvitation2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id to its slot. For example, R.id.tv_receive_reward maps to 16, so mapBindings
        // stores that TextView at bindings[16], which the constructor passes as the sixteenth
        // view, tvReceiveReward. Slots run from 1 to 20 with no gaps or repeats, matching the 21
        // passed below.
        sViewsWithIds.put(R.id.top_invite_layout, 1);
        sViewsWithIds.put(R.id.marquee_top_invite, 2);
        sViewsWithIds.put(R.id.tv_invite_code, 3);
        sViewsWithIds.put(R.id.tv_copy_code, 4);
        sViewsWithIds.put(R.id.tv_fill_invite_code, 5);
        sViewsWithIds.put(R.id.tv_member_count, 6);
        sViewsWithIds.put(R.id.tv_indirect_member, 7);
        sViewsWithIds.put(R.id.tv_gold_count, 8);
        sViewsWithIds.put(R.id.tv_gold_money, 9);
        sViewsWithIds.put(R.id.tv_diamond_count, 10);
        sViewsWithIds.put(R.id.tv_diamond_money, 11);
        sViewsWithIds.put(R.id.tv_indirect_diamond_count, 12);
        sViewsWithIds.put(R.id.tv_indirect_recharge_gold, 13);
        sViewsWithIds.put(R.id.tv_receive_gold_count, 14);
        sViewsWithIds.put(R.id.tv_receive_diamond_count, 15);
        sViewsWithIds.put(R.id.tv_receive_reward, 16);
        sViewsWithIds.put(R.id.tv_upgrade_desc, 17);
        sViewsWithIds.put(R.id.layout_share, 18);
        sViewsWithIds.put(R.id.iv_share, 19);
        sViewsWithIds.put(R.id.btn_share, 20);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvitation2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is root slot 0 plus the twenty ids, the highest of which is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityInvitation2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // The root LinearLayout has no id entry, so it is kept only here and not exposed through
        // the parent's fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag used to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough since nothing finer is tracked; requestRebind then schedules
            // executeBindings.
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

    /**
     * Every id is refused, so setting a variable on this binding has no effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * No observable fields are registered, since the count passed to the parent is 0, so no field
     * change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Shares the lock with invalidateAll, so a concurrent invalidation is not half-seen while
        // the flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
