/*
 * Declares the top-three ranking header binding, which exposes three included item bindings as
 * public fields. Static factories inflate or bind the layout by its resource id. Each factory
 * without a component argument forwards to its deprecated overload with the default component, and
 * that overload calls ViewDataBinding.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRanksTopThreeLayoutBinding extends ViewDataBinding {

    public final ItemRanksTopLayoutBinding top2Layout;
    public final ItemRanksTopLayoutBinding top1Layout;
    public final ItemRanksTopLayout3Binding top3Layout;

    /**
     * The bg image view is accepted but not kept in a field. Each included binding is passed to
     * setContainedBinding right after assignment, so it is linked to this binding as its
     * container.
     */
    protected ItemRanksTopThreeLayoutBinding(Object obj, View touchView, int index, ImageView bg, ItemRanksTopLayoutBinding top2, ItemRanksTopLayoutBinding top1, ItemRanksTopLayout3Binding top3) {
        super(obj, touchView, index);
        this.top2Layout = top2;
        setContainedBinding(this.top2Layout);
        this.top1Layout = top1;
        setContainedBinding(this.top1Layout);
        this.top3Layout = top3;
        setContainedBinding(this.top3Layout);
    }

    public static ItemRanksTopThreeLayoutBinding bind(View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRanksTopThreeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRanksTopThreeLayoutBinding bind(View v, Object bindingComponent) {
        // The result of ViewDataBinding.bind for this layout id is cast to this type, so the view
        // must have been inflated from this layout.
        return (ItemRanksTopThreeLayoutBinding) ViewDataBinding.bind(bindingComponent, v, 2131493332);
    }

    @Deprecated
    public static ItemRanksTopThreeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemRanksTopThreeLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131493332, root, attachToRoot, bindingComponent);
    }

    public static ItemRanksTopThreeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRanksTopThreeLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached and its layout
        // params are not resolved against any parent.
        return (ItemRanksTopThreeLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131493332, null, false, bindingComponent);
    }
}
