/*
 * Binding type for activity_recharge_detail, built around a MagicIndicator, the toolbar and a
 * NotScrollViewPager. Static inflate and bind factories are the only way to create it. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which reach inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.home.view.NotScrollViewPager;
import com.lee.module_base.base.custom.BaseToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRechargeDetailBinding extends ViewDataBinding {
  /**
   * Views arrive in the order indicator, toolbar, pager, and that order is fixed by the subclass.
   */
  protected ActivityRechargeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, BaseToolBar toolBar, NotScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_detail, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attach false returns a detached tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_detail, null, false, component);
  }
  
  public static ActivityRechargeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityRechargeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast expects the mapper to return this layout's binding type.
    return (ActivityRechargeDetailBinding)bind(component, view, R.layout.activity_recharge_detail);
  }
}
