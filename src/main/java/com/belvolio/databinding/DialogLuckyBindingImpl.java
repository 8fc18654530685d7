/*
 * Maps the dialog layout's views into a 24-slot array once, passes them by position to the parent
 * constructor, and keeps a single dirty-flag word. Slot 0 is not a key in sViewsWithIds, so it
 * comes from a tagged view; slots 1 to 23 come from the id table. Neither the variable nor the
 * field hooks do anything, so a rebind only clears the flag. No separate bound-view field is kept;
 * slot 0 becomes rootLayout.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.R;
import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.RtlViewPager;
import com.sunfusheng.marqueeview.MarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DialogLuckyBindingImpl extends DialogLuckyBinding {

    /**
     * Null tells mapBindings that it has no included layouts to handle.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a fresh instance already reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public DialogLuckyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: index 0 plus the 23 ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DialogLuckyBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // For example, the view with id R.id.tv_title fills slot 17 and is cast to MarqueeView as
        // tvMessage, while R.id.line fills slot 8 and becomes the plain View line.
        super(component, root, 0, (RelativeLayout)bindings[0], (CheckBox)bindings[18], (CheckBox)bindings[19], (ConstraintLayout)bindings[1], (ImageView)bindings[3], (ImageView)bindings[2], (ClickImageView)bindings[7], (FrameLayout)bindings[23], (RelativeLayout)bindings[22], (RelativeLayout)bindings[16], (RelativeLayout)bindings[10], (View)bindings[8], (LinearLayout)bindings[9], (RelativeLayout)bindings[4], (MagicIndicator)bindings[6], (TextView)bindings[5], (TextView)bindings[14], (TextView)bindings[15], (TextView)bindings[11], (TextView)bindings[13], (TextView)bindings[20], (MarqueeView)bindings[17], (ImageView)bindings[12], (RtlViewPager)bindings[21]);
        // Removes the mapping tag from the root layout now that the view has been captured.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding later return this instance from the root view.
        this.setRootTag(root);
        // Sets the flag to 1 and asks the library to schedule executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called outside the synchronized block so that scheduling never runs while this binding's
        // monitor is held.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered to change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag and does nothing else, because no view depends on a variable.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slots 1 to 23 in ascending order, one id each.
        sViewsWithIds.put(2131296503, 1);
        sViewsWithIds.put(2131296809, 2);
        sViewsWithIds.put(2131296755, 3);
        sViewsWithIds.put(2131297556, 4);
        sViewsWithIds.put(2131297915, 5);
        sViewsWithIds.put(2131297750, 6);
        sViewsWithIds.put(2131296875, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(2131297326, 9);
        sViewsWithIds.put(2131297226, 10);
        sViewsWithIds.put(2131298034, 11);
        sViewsWithIds.put(2131298559, 12);
        sViewsWithIds.put(2131298182, 13);
        sViewsWithIds.put(2131297995, 14);
        sViewsWithIds.put(2131298015, 15);
        sViewsWithIds.put(2131297217, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(2131296436, 18);
        sViewsWithIds.put(2131296439, 19);
        sViewsWithIds.put(2131298392, 20);
        sViewsWithIds.put(2131298584, 21);
        sViewsWithIds.put(2131297210, 22);
        sViewsWithIds.put(2131297209, 23);
    }
}
