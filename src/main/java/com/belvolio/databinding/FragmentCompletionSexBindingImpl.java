/*
 * Shows the gender chosen in a ProfileForm by toggling two icons. fourthIcon is visible only when
 * gender is 1, thirdIcon only when gender is 2, and each is otherwise GONE. setBean and a
 * whole-bean change notice set bit 0x1, and invalidateAll sets 0x2. executeBindings consumes these
 * bits under the lock, reads gender once and applies both visibilities together. Nothing flows
 * back from the views into the bean.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.login.event.ProfileForm;

public class FragmentCompletionSexBindingImpl extends FragmentCompletionSexBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 6. thirdIcon and fourthIcon at slots 1 and 2 have no entry
        // here.
        sViewsWithIds.put(2131298460, 3);
        sViewsWithIds.put(2131296872, 4);
        sViewsWithIds.put(2131298409, 5);
        sViewsWithIds.put(2131296774, 6);
    }
    private final ConstraintLayout mboundView0;

    public FragmentCompletionSexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCompletionSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: slot 6 becomes femaleIcon, 2
        // fourthIcon, 4 maleIcon and 1 thirdIcon, followed by the TextViews at 5 and 3.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.fourthIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, which overlaps mask 0x3, so the first pass sets both icon
        // visibilities even before a bean exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; other ids return false.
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
        // Slot 0's observer follows the new bean, so its change notices reach onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((ProfileForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(ProfileForm Bean, int fieldId) {
        // Only field id 0 marks the bean dirty; any other field id returns false and leaves the
        // icons unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during the pass schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int femaleIconAndroidVisibleBeanGender7AndroidVisibleBeanGender9 = 0;
        boolean beanGender1 = false;
        boolean beanGender2 = false;
        int beanGender = 0;
        int femaleIconAndroidVisibleBeanGender7AndroidVisibleBeanGender91 = 0;
        ProfileForm bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean, gender stays 0, both comparisons are false, and both icons end up
                // GONE.
                if (bean != null) {
                    // read bean.gender
                    beanGender = bean.getGender();
                }

                // read bean.gender == 1
                beanGender1 = (beanGender) == (1);
                // read bean.gender == 2
                beanGender2 = (beanGender) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanGender1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanGender2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read bean.gender == 1 ? View.VISIBLE : View.GONE
                femaleIconAndroidVisibleBeanGender7AndroidVisibleBeanGender91 = ((beanGender1) ? (View.VISIBLE) : (View.GONE));
                // read bean.gender == 2 ? View.VISIBLE : View.GONE
                femaleIconAndroidVisibleBeanGender7AndroidVisibleBeanGender9 = ((beanGender2) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both visibilities are written in the same pass, so the two icons always reflect the
            // same gender reading.
            this.fourthIcon.setVisibility(femaleIconAndroidVisibleBeanGender7AndroidVisibleBeanGender91);
            this.thirdIcon.setVisibility(femaleIconAndroidVisibleBeanGender7AndroidVisibleBeanGender9);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.gender == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): bean.gender == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bean.gender == 2 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): bean.gender == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
