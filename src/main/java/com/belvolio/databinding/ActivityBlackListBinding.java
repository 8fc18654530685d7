/*
 * Abstract data-binding class for the activity_black_list layout, with static inflate and bind
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and every bind overload casts the result of ViewDataBinding.bind for it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The constructor is handed the
 * recycler view, refresh layout and toolbar but keeps no fields for them.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBlackListBinding extends ViewDataBinding {
  protected ActivityBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BaseToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the layout's root params are resolved against that parent. With
    // attachToRoot true, the inflated layout is also added to it.
    return ViewDataBinding.<ActivityBlackListBinding>inflateInternal(inflater, R.layout.activity_black_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached and its root layout params are not
    // resolved against any container.
    return ViewDataBinding.<ActivityBlackListBinding>inflateInternal(inflater, R.layout.activity_black_list, null, false, component);
  }

  public static ActivityBlackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlackListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_black_list.
    return (ActivityBlackListBinding)bind(component, view, R.layout.activity_black_list);
  }
}
