package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes a RecyclerView inside a SmartRefreshLayout and a BaseToolBar. All three are final and
 * set once.
 */
public abstract class ActivityFamilyApplyBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Arguments are positional. The implementation passes bindings[3], [2] and [1] in this order.
   */
  protected ActivityFamilyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BaseToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFamilyApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamilyApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base bind with this class's layout id.
    return (ActivityFamilyApplyBinding)bind(component, view, 2131492917);
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFamilyApplyBinding)ViewDataBinding.inflateInternal(inflater, 2131492917, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component and to inflation with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated layout gets no parent layout params.
    return (ActivityFamilyApplyBinding)ViewDataBinding.inflateInternal(inflater, 2131492917, null, false, component);
  }
}
