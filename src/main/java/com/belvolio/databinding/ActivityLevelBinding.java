/*
 * Creates or attaches the typed binding for the activity_level layout and exposes its toolbar, tab
 * strip and pager as final fields. The inflate and bind overloads all pass through to
 * ViewDataBinding with R.layout.activity_level, so the result is the binding the library maps to
 * that id. The overloads without a component use the library's default component. The subclass
 * fills the three fields in its constructor from the array produced by mapBindings, so they are
 * set before any caller can read them.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * Binding for activity_level; holds the views its screen uses.
 */
public abstract class ActivityLevelBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the bindings array, the view whose id is tool_bar.
   */
  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Taken from slot 2, the view whose id is tab_layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Taken from slot 3, the view whose id is view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the views already cast to these types; a view of another type fails at
   * that cast, before this constructor runs.
   */
  protected ActivityLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar toolBar, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates; attachToRoot decides whether the tree is added to
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no container layout parameters yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding, cast through the type
    // argument.
    return ViewDataBinding.<ActivityLevelBinding>inflateInternal(inflater, R.layout.activity_level, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLevelBinding>inflateInternal(inflater, R.layout.activity_level, null, false, component);
  }

  /**
   * view should be the root of an inflated activity_level layout, because the binding is looked up
   * by that layout id.
   */
  public static ActivityLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLevelBinding)bind(component, view, R.layout.activity_level);
  }
}
