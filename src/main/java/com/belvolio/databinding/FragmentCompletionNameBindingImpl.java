/*
 * Binds a ProfileForm bean to a scrolling form and carries edits back into the bean. The intro and
 * birthday go to primaryEdit and submitText, nickName goes to secondaryEdit, and avatarPath goes
 * to avatarImage. Text typed into the two EditTexts is written back to intro and nickName. Setting
 * the bean or receiving a change notice from it ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask overlaps them.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvolio.login.event.ProfileForm;
import com.lee.module_base.utils.DataBindingHelper;
import com.lee.module_base.view.NiceImageView;

public class FragmentCompletionNameBindingImpl extends FragmentCompletionNameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single id entry points at slot 5 of the array mapBindings fills, which the
        // constructor casts to the LinearLayout; slots 0 to 4 have no entry here.
        sViewsWithIds.put(2131297213, 5);
    }
    private final NestedScrollView scrollRoot;

    public FragmentCompletionNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, indices 0 to 5, the highest being the LinearLayout at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCompletionNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0, which setBean fills with the bean. Each
        // cast must match the view at that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (NiceImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[3]
            );
        this.primaryEdit.setTag(null);
        this.secondaryEdit.setTag(null);
        this.avatarImage.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x8. Because 0x8 overlaps masks
        // 0x9, 0x8, 0xd and 0xb, the first pass writes every view and attaches both text watchers,
        // even with no bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing, and a
        // value that is not a ProfileForm fails the cast.
        if (1 == variableId) {
            setBean((ProfileForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(ProfileForm Bean) {
        // Slot 0's observer moves to the new bean, so that bean's change notices reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 lies in masks 0x9, 0xd and 0xb, so a new bean refreshes every bean-driven
            // view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Returning true lets the base class schedule a rebind; false
        // ignores the notice.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((ProfileForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(ProfileForm Bean, int fieldId) {
        // Field id 0 marks the whole bean (0x1); ids 3 and 6 mark only the avatar (0x2) or
        // nickName (0x4); other ids are ignored. Example: id 6 sets 0x4, and 0x4 & 0xd is nonzero
        // while 0x4 & 0x9 and 0x4 & 0xb are zero, so only secondaryEdit is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringsSelectYourGenderNameEnter = null;
        java.lang.String beanNickName = null;
        // mBean is read once, so the whole pass uses one bean. With a null bean the strings stay
        // null and beanBirthday stays 0, and those values are written to the views.
        ProfileForm bean = mBean;
        java.lang.String beanAvatarPath = null;
        long beanBirthday = 0;

        // 0xf is the union of all four flags. Each inner mask joins the whole-bean bit 0x1 and the
        // first-pass bit 0x8 with the bit for the one property it reads.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                        if (bean != null) {
                            androidStringsSelectYourGenderNameEnter = bean.getIntro();
                            beanBirthday = bean.getBirthday();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                            if (bean != null) {
                                beanNickName = bean.getNickName();
                            }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                            if (bean != null) {
                                beanAvatarPath = bean.getAvatarPath();
                            }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.primaryEdit, androidStringsSelectYourGenderNameEnter);
            DataBindingHelper.longDataToString(this.submitText, beanBirthday);
        }
        // 0x8 is set only by invalidateAll, so later passes do not attach the watchers again.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.primaryEdit, null, null, null
                    , nameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondaryEdit, null, null, null
                    , signAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.secondaryEdit, beanNickName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            DataBindingHelper.loadFileImage(this.avatarImage, beanAvatarPath);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener nameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.intro

            String intro = TextViewBindingAdapter.getTextString(primaryEdit);
            // localize variables for thread safety
            ProfileForm bean_ = mBean;
            // Text from primaryEdit goes into bean.intro; with no bean set, the typed text stays
            // only in the view.
            boolean bean__ = (bean_) != (null);
            if (bean__) {
                    bean_.setIntro(intro);
            }
        }
    };
    private InverseBindingListener signAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.nickName

            String nickName = TextViewBindingAdapter.getTextString(secondaryEdit);
            // localize variables for thread safety
            ProfileForm bean_ = mBean;
            // Same rule for secondaryEdit and bean.nickName.
            boolean bean__ = (bean_) != (null);
            if (bean__) {
                    bean_.setNickName(nickName);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): bean.avatarPath
        flag 2 (0x4L): bean.nickName
        flag 3 (0x8L): null
    flag mapping end*/
}
