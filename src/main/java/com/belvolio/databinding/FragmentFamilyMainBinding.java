/*
 * Abstract binding for the family main screen. It provides static inflate and bind helpers for one
 * numeric layout id, all routed through ViewDataBinding, using the default component unless one is
 * passed in.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.ClickLinearLayout;
import com.lee.module_base.view.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentFamilyMainBinding extends ViewDataBinding {
    /**
     * The constructor receives six views but forwards only the component, root and field count to
     * ViewDataBinding, so this class exposes no view fields.
     */
    protected FragmentFamilyMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClickImageView leftButton, ClickImageView rightButton, MagicIndicator indicator
        , ClickLinearLayout topTitleBg, TextView topTitleText, RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static FragmentFamilyMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFamilyMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFamilyMainBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so placing the returned root is up to the
        // caller.
        return (FragmentFamilyMainBinding)ViewDataBinding
            .inflateInternal(inflater, 2131493117, null, false, component);
    }
    @Deprecated
    public static FragmentFamilyMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated view is added to root.
        return (FragmentFamilyMainBinding)ViewDataBinding
            .inflateInternal(inflater, 2131493117, root, attachToRoot, component);
    }
    public static FragmentFamilyMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFamilyMainBinding bind(View view, Object component) {
        // The view passed in must come from the layout with id 2131493117.
        return (FragmentFamilyMainBinding)ViewDataBinding.bind(component, view, 2131493117);
    }
}
