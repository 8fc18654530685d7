/*
 * Concrete binding for activity_chat_setting that fills two text views from a FriendInfoBean. The
 * static table assigns layout ids to slots 3 to 24 of a 25-slot bindings array. Slot 0 is the
 * root, and slots 1 and 2 are the nickname and remarks text views that carry expressions.
 * setFriendBean, or setVariable with id 4, stores the bean, raises dirty flag 0x1 and requests a
 * rebind. executeBindings then copies nickName and remarks into those two views. invalidateAll
 * raises 0x2 so that a full rebind also rewrites both texts.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChatSettingBindingImpl extends ActivityChatSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297806, 3);
        sViewsWithIds.put(2131297596, 4);
        sViewsWithIds.put(2131296807, 5);
        sViewsWithIds.put(2131296376, 6);
        sViewsWithIds.put(2131297669, 7);
        sViewsWithIds.put(2131296517, 8);
        sViewsWithIds.put(2131297902, 9);
        sViewsWithIds.put(2131297194, 10);
        sViewsWithIds.put(2131296860, 11);
        sViewsWithIds.put(2131298092, 12);
        sViewsWithIds.put(2131297936, 13);
        sViewsWithIds.put(2131297945, 14);
        sViewsWithIds.put(2131298436, 15);
        sViewsWithIds.put(2131296718, 16);
        sViewsWithIds.put(2131298223, 17);
        sViewsWithIds.put(2131297899, 18);
        sViewsWithIds.put(io.rong.imlib.R.id.line3, 19);
        sViewsWithIds.put(2131297904, 20);
        sViewsWithIds.put(2131297900, 21);
        sViewsWithIds.put(2131297901, 22);
        sViewsWithIds.put(2131297271, 23);
        sViewsWithIds.put(2131298331, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 25 slots, placing tagged views by their tag index and the ids from
        // sViewsWithIds into their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityChatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot lines up with a parameter of the ActivityChatSettingBinding constructor.
        // For example, slot 19 is passed as line3 and slot 23 as line4, and the base class does
        // not keep either of them.
        super(bindingComponent, root, 0
            , (com.belvolio.widget.BadgeView) bindings[6]
            , (com.belvolio.widget.CountryView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.belvolio.widget.UserHeadImage) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.belvolio.widget.SexAgeView) bindings[7]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (com.belvolio.widget.NikeNameTextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find the two expression views, before
        // setRootTag attaches this binding to the root.
        this.nikeNameView.setTag(null);
        this.remarksText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so the first bind writes both
                // texts even before any bean has been set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setFriendBean. Any other id returns false
        // and leaves the state unchanged.
        if (4 == variableId) {
            setFriendBean((com.lee.module_base.api.bean.friend.FriendInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendBean(@Nullable com.lee.module_base.api.bean.friend.FriendInfoBean FriendBean) {
        // The bean is stored before the flag is raised, so the scheduled executeBindings reads the
        // new value.
        this.mFriendBean = FriendBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the friendBean property, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setFriendBean that arrives during this
        // bind raises a fresh flag and schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String friendBeanRemarks = null;
        com.lee.module_base.api.bean.friend.FriendInfoBean friendBean = mFriendBean;
        java.lang.String friendBeanNickName = null;

        // Mask 0x3 covers both the bean flag and the full-rebind flag. Example: after
        // setFriendBean alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both getters are
        // read and both texts are rewritten. With a null bean, both strings stay null and the
        // views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (friendBean != null) {
                    // read friendBean.remarks
                    friendBeanRemarks = friendBean.getRemarks();
                    // read friendBean.nickName
                    friendBeanNickName = friendBean.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nikeNameView, friendBeanNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksText, friendBeanRemarks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendBean
        flag 1 (0x2L): null
    flag mapping end*/
}
