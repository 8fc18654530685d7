/*
 * Typed access to the fragment_family_time layout, which exposes a SmartRefreshLayout and a
 * RecyclerView as final fields. All static inflate overloads lead to
 * ViewDataBinding.inflateInternal with R.layout.fragment_family_time, and the bind overloads lead
 * to the inherited bind with the same id. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). The subclass finds the two views and supplies them
 * through the protected constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_family_time; holds the views its screen uses.
 */
public abstract class FragmentFamilyTimeBinding extends ViewDataBinding {
  /**
   * Filled from the view with id R.id.refresh_layout and never reassigned.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from the view with id R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views the subclass mapped; _localFieldCount passes straight to ViewDataBinding.
   */
  protected FragmentFamilyTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFamilyTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component-taking overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFamilyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; otherwise the new tree is added to it.
    return ViewDataBinding.<FragmentFamilyTimeBinding>inflateInternal(inflater, R.layout.fragment_family_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<FragmentFamilyTimeBinding>inflateInternal(inflater, R.layout.fragment_family_time, null, false, component);
  }

  public static FragmentFamilyTimeBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding that the inherited bind returns to this layout's type.
    return (FragmentFamilyTimeBinding)bind(component, view, R.layout.fragment_family_time);
  }
}
