/*
 * Holds four views of the guarder list screen: a toolbar, a text view, a refresh container and a
 * list. The constructor stores the views in the order the subclass passes them. The static inflate
 * and bind overloads create or attach the binding for R.layout.activity_user_guard_my_guarder, and
 * the short forms add the default component.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_user_guard_my_guarder; holds the views its screen uses.
 */
public abstract class ActivityUserGuardMyGuarderBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Taken from slot 2, the view with ID text_view.
   */
  @NonNull
  public final TextView textView;

  /**
   * Taken from slot 3, the refresh container. The list is taken from slot 4.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes bindings[1] to bindings[4] in this order, so the parameter order must stay
   * in step with its ID table.
   */
  protected ActivityUserGuardMyGuarderBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar toolBar, TextView textView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.textView = textView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityUserGuardMyGuarderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserGuardMyGuarderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuardMyGuarderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root before the binding is returned.
    return ViewDataBinding.<ActivityUserGuardMyGuarderBinding>inflateInternal(inflater, R.layout.activity_user_guard_my_guarder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuardMyGuarderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserGuardMyGuarderBinding>inflateInternal(inflater, R.layout.activity_user_guard_my_guarder, null, false, component);
  }

  /**
   * Uses the default component. The view must come from this layout.
   */
  public static ActivityUserGuardMyGuarderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserGuardMyGuarderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned by the base bind.
    return (ActivityUserGuardMyGuarderBinding)bind(component, view, R.layout.activity_user_guard_my_guarder);
  }
}
