/*
 * Builds the fragment_me binding from an inflated tree. The public constructor has the library
 * gather 29 slots: the root at 0 and 28 id-matched views after it. The private constructor casts
 * slots 1 to 28, in order, into the parent's fields. Construction ends by tagging the root and
 * requesting a first rebind; because nothing is observed or bound, a rebind only clears
 * mDirtyFlags.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Maps the views of fragment_me; the layout declares no variables, so binding only clears the dirty flags.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order decides which field each view fills: slot k goes to the k-th view parameter
        // of the parent constructor. For example, the view with id fifth_layout takes slot 13, is
        // cast to TextView and becomes firstTextView. The view with id level_view takes slot 6 and
        // becomes firstLevelView.
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.head_image, 2);
        sViewsWithIds.put(R.id.badge_view, 3);
        sViewsWithIds.put(R.id.nick_name_view, 4);
        sViewsWithIds.put(R.id.clickable_layout, 5);
        sViewsWithIds.put(R.id.level_view, 6);
        sViewsWithIds.put(R.id.second_level_view, 7);
        sViewsWithIds.put(R.id.medals_view, 8);
        sViewsWithIds.put(R.id.anim_medals_view, 9);
        sViewsWithIds.put(R.id.details_clickable_view, 10);
        sViewsWithIds.put(R.id.tenth_text_view, 11);
        sViewsWithIds.put(R.id.first_layout, 12);
        sViewsWithIds.put(R.id.fifth_layout, 13);
        sViewsWithIds.put(R.id.first_image, 14);
        sViewsWithIds.put(R.id.first_badge_image, 15);
        sViewsWithIds.put(R.id.fourth_layout, 16);
        sViewsWithIds.put(R.id.second_image, 17);
        sViewsWithIds.put(R.id.second_badge_image, 18);
        sViewsWithIds.put(R.id.third_layout, 19);
        sViewsWithIds.put(R.id.third_image, 20);
        sViewsWithIds.put(R.id.second_layout, 21);
        sViewsWithIds.put(R.id.fourth_image, 22);
        sViewsWithIds.put(R.id.fourteenth_layout, 23);
        sViewsWithIds.put(R.id.six_layout, 24);
        sViewsWithIds.put(R.id.seven_layout, 25);
        sViewsWithIds.put(R.id.sixth_image, 26);
        sViewsWithIds.put(R.id.first_level_view, 27);
        sViewsWithIds.put(R.id.second_medals_view, 28);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the root plus the 28 ids above, so slot 28 is the last index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the binding observes nothing, so there are no observables to report
        // changes to onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.belvolio.widget.UserHeadImage) bindings[2]
            , (com.belvolio.widget.BadgeView) bindings[3]
            , (com.belvolio.widget.NikeNameTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvolio.widget.LevelView) bindings[6]
            , (com.belvolio.widget.LevelView) bindings[7]
            , (com.belvolio.widget.ThreeMedalView) bindings[8]
            , (com.belvolio.widget.ThreeMedalView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // Slot 0 holds the root, which mapBindings places there; this cast throws
        // ClassCastException if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's layout tag and then storing the binding on it lets a later bind of
        // this view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit means rebind everything; requestRebind then schedules
            // executeBindings, which resets the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the all-ones start value.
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
            // No views are updated; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
