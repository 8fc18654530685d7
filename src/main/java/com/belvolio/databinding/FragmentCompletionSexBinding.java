/*
 * Abstract binding for a gender-choice layout. It exposes four ImageViews and the ProfileForm
 * bean, and its static inflate and bind helpers all end in ViewDataBinding with the same numeric
 * layout id. Subclasses supply setBean and the view updates.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.login.event.ProfileForm;

public abstract class FragmentCompletionSexBinding extends ViewDataBinding {
    public final ImageView femaleIcon;
    public final ImageView fourthIcon;
    public final ImageView maleIcon;
    public final ImageView thirdIcon;
    protected ProfileForm mBean;

    protected FragmentCompletionSexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView femaleIcon, ImageView fourthIcon, ImageView maleIcon, ImageView thirdIcon
        , TextView femaleText, TextView fourthText) {
        // _localFieldCount tells the base class how many observables the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.femaleIcon = femaleIcon;
        this.fourthIcon = fourthIcon;
        this.maleIcon = maleIcon;
        this.thirdIcon = thirdIcon;
    }
    public abstract void setBean(ProfileForm Bean);
    /**
     * Returns what setBean last stored, or null before any bean is set.
     */
    public ProfileForm getBean() {
        return mBean;
    }
    public static FragmentCompletionSexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads that take no component fall back to DataBindingUtil's default component
        // and then delegate to the deprecated forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCompletionSexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCompletionSexBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and attachToRoot false, so the caller must add the returned root view to a
        // parent itself.
        return (FragmentCompletionSexBinding)ViewDataBinding
            .inflateInternal(inflater, 2131493111, null, false, component);
    }
    @Deprecated
    public static FragmentCompletionSexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentCompletionSexBinding)ViewDataBinding
            .inflateInternal(inflater, 2131493111, root, attachToRoot, component);
    }
    public static FragmentCompletionSexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCompletionSexBinding bind(View view, Object component) {
        // The view must come from the layout with id 2131493111.
        return (FragmentCompletionSexBinding)ViewDataBinding.bind(component, view, 2131493111);
    }
}
