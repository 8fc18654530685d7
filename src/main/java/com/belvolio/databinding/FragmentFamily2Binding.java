/*
 * Abstract binding for a family page. It holds direct references to the app bar, header texts,
 * action buttons, search bar, online view and view pager, and offers static inflate and bind
 * helpers tied to one numeric layout id. It declares no bound variable fields, so after inflation
 * callers read and set these views themselves.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.widget.FamilyOnlineView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.ClickLinearLayout;
import com.lee.module_base.view.ClickRelativeLayout;
import com.lee.module_base.view.RtlViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentFamily2Binding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final View bg1Desc;
    public final LinearLayout bottom;
    public final RoundedImageView image;
    public final ClickImageView leftBtn;
    public final ClickImageView msg;
    public final ConstraintLayout parent;
    public final ClickLinearLayout searchBg;
    public final ClickRelativeLayout titleContainer;
    public final FamilyOnlineView online;
    public final TextView tvApplyJoin;
    public final TextView tvCharge;
    public final TextView tvCreateTime;
    public final TextView tvDesc;
    public final TextView tvSearchText;
    public final TextView tvTitleCoinTotal;
    public final TextView tvTitleName;
    public final TextView tvTitleNum;
    public final TextView tvTitleOnline;
    public final TextView tvUserName;
    public final TextView tvUserNum;
    public final RtlViewPager viewpager;

    /**
     * Subclasses must pass all thirty views in exactly this parameter order. Twenty-two of them
     * are stored as public final fields, which then refer to the same views for the life of the
     * binding.
     */
    protected FragmentFamily2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, View headerView, View bg1Desc, RoundedImageView bgImage, LinearLayout bottom
        , RoundedImageView image, View infoDivider, ClickImageView leftBtn, ImageView menu
        , ClickImageView msg, ConstraintLayout parent, ClickLinearLayout searchBg
        , ConstraintLayout titleBar, ClickRelativeLayout titleContainer, FamilyOnlineView online
        , CollapsingToolbarLayout toolbar, TextView tvApplyJoin, TextView tvCharge
        , TextView tvCreateTime, TextView tvDesc, TextView tvSearchText, TextView tvTitleCoinTotal
        , TextView tvTitleJoin, TextView tvTitleName, TextView tvTitleNum, TextView tvTitleOnline
        , TextView tvUserName, TextView tvUserNum, View view, RtlViewPager viewpager) {
        // _localFieldCount is the number of observables the subclass registers with the base
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bg1Desc = bg1Desc;
        this.bottom = bottom;
        this.image = image;
        this.leftBtn = leftBtn;
        this.msg = msg;
        this.parent = parent;
        this.searchBg = searchBg;
        this.titleContainer = titleContainer;
        this.online = online;
        this.tvApplyJoin = tvApplyJoin;
        this.tvCharge = tvCharge;
        this.tvCreateTime = tvCreateTime;
        this.tvDesc = tvDesc;
        this.tvSearchText = tvSearchText;
        this.tvTitleCoinTotal = tvTitleCoinTotal;
        this.tvTitleName = tvTitleName;
        this.tvTitleNum = tvTitleNum;
        this.tvTitleOnline = tvTitleOnline;
        this.tvUserName = tvUserName;
        this.tvUserNum = tvUserNum;
        this.viewpager = viewpager;
    }
    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument form.
     */
    public static FragmentFamily2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFamily2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFamily2Binding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached, so the caller places the returned root view.
        return (FragmentFamily2Binding)ViewDataBinding
            .inflateInternal(inflater, 2131493115, null, false, component);
    }
    @Deprecated
    public static FragmentFamily2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated view is added to root.
        return (FragmentFamily2Binding)ViewDataBinding
            .inflateInternal(inflater, 2131493115, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static FragmentFamily2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFamily2Binding bind(View view, Object component) {
        // The view must come from the layout with id 2131493115.
        return (FragmentFamily2Binding)ViewDataBinding.bind(component, view, 2131493115);
    }
}
