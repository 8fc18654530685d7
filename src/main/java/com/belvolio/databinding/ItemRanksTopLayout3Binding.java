/*
 * Defines the holder for item_ranks_top_layout_3, which has no view fields, and the static
 * factories that create it. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_ranks_top_layout_3, and the bind overloads reach the inherited bind with that id.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for item_ranks_top_layout_3; holds the views its screen uses.
 */
public abstract class ItemRanksTopLayout3Binding extends ViewDataBinding {
  /**
   * Accepts no views, so only what the parent class provides, such as the root view, is available.
   */
  protected ItemRanksTopLayout3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRanksTopLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRanksTopLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the null-parent, unattached overload, so the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanksTopLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksTopLayout3Binding>inflateInternal(inflater, R.layout.item_ranks_top_layout_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRanksTopLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksTopLayout3Binding>inflateInternal(inflater, R.layout.item_ranks_top_layout_3, null, false, component);
  }

  /**
   * Wraps an existing root view of item_ranks_top_layout_3 instead of inflating.
   */
  public static ItemRanksTopLayout3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksTopLayout3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the inherited bind returns this type for item_ranks_top_layout_3.
    return (ItemRanksTopLayout3Binding)bind(component, view, R.layout.item_ranks_top_layout_3);
  }
}
