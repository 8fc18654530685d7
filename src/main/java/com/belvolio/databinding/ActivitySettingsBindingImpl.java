/*
 * Connects the settings screen's views to a binding object. A static table gives each view ID a
 * slot number, mapBindings walks the inflated tree and fills a 21-slot array from that table, and
 * the private constructor casts each slot into the matching field of ActivitySettingsBinding. The
 * only mutable state is the mDirtyFlags word. The constructor sets it through invalidateAll, and
 * executeBindings zeroes it again.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of activity_settings; the layout declares no variables, so binding only clears the dirty flags.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the bindings[] indexes used in the constructor, and slot 0
        // is kept for the root. For example, R.id.switch_sound maps to 4, and bindings[4] is
        // passed as the third Switch argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_set, 1);
        sViewsWithIds.put(R.id.switch_print, 2);
        sViewsWithIds.put(R.id.switch_room_msg, 3);
        sViewsWithIds.put(R.id.switch_sound, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_act, 6);
        sViewsWithIds.put(R.id.tv_add_grant, 7);
        sViewsWithIds.put(R.id.tv_chat_limit, 8);
        sViewsWithIds.put(R.id.tv_check_id, 9);
        sViewsWithIds.put(R.id.tv_check_phone, 10);
        sViewsWithIds.put(R.id.tv_check_verion, 11);
        sViewsWithIds.put(R.id.tv_hotclass, 12);
        sViewsWithIds.put(R.id.tv_log_out, 13);
        sViewsWithIds.put(R.id.tv_msg_manager, 14);
        sViewsWithIds.put(R.id.tv_my_grant, 15);
        sViewsWithIds.put(R.id.tv_pay_pwd, 16);
        sViewsWithIds.put(R.id.tv_room, 17);
        sViewsWithIds.put(R.id.tv_room_service, 18);
        sViewsWithIds.put(R.id.tv_user, 19);
        sViewsWithIds.put(R.id.tv_user_2, 20);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the root plus the twenty IDs in the table. Adding a view needs a new table entry,
        // a higher count and a new constructor argument in the same position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. Each cast throws
        // ClassCastException if the view found under that ID has a different class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[5]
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
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root during the view walk, so the tag is free for other
        // uses.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts as all ones, but this call sets it to 1. hasPendingBindings therefore
        // reports true from construction until the first executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroing the flags is the whole rebind. After it, hasPendingBindings returns false until
     * invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
