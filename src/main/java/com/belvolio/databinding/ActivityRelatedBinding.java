/*
 * Binding type for activity_related, whose views are a SmartTabLayout, the toolbar and an
 * RtlViewPager. Instances come only from the static inflate and bind factories. The overloads
 * without a component forward with DataBindingUtil's default component, and the deprecated ones
 * call inflateInternal or ViewDataBinding.bind with R.layout.activity_related.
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
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.view.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityRelatedBinding extends ViewDataBinding {
  /**
   * Views arrive as tab layout, toolbar, pager, in the order the subclass supplies them.
   */
  protected ActivityRelatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartTabLayout tabLayout, BaseToolBar toolBar, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  @NonNull
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_related, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attach false gives a detached tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_related, null, false, component);
  }
  
  public static ActivityRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast expects the mapper to return this layout's binding type.
    return (ActivityRelatedBinding)bind(component, view, R.layout.activity_related);
  }
}
