/*
 * Defines the holder for item_ranks_room_top_three_layout, which exposes no view fields, along
 * with its static factories. Inflation ends in ViewDataBinding.inflateInternal with
 * R.layout.item_ranks_room_top_three_layout, and binding ends in the inherited bind with the same
 * id. The short forms supply DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that take a component.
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
 * Binding for item_ranks_room_top_three_layout; holds the views its screen uses.
 */
public abstract class ItemRanksRoomTopThreeLayoutBinding extends ViewDataBinding {
  /**
   * No view parameters, so only what the parent class provides, such as the root view, is
   * reachable.
   */
  protected ItemRanksRoomTopThreeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRanksRoomTopThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A true attachToRoot adds the tree to root; otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRanksRoomTopThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the null-parent, unattached overload, leaving placement of the root to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanksRoomTopThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksRoomTopThreeLayoutBinding>inflateInternal(inflater, R.layout.item_ranks_room_top_three_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRanksRoomTopThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksRoomTopThreeLayoutBinding>inflateInternal(inflater, R.layout.item_ranks_room_top_three_layout, null, false, component);
  }

  /**
   * Wraps an already inflated root view of this layout.
   */
  public static ItemRanksRoomTopThreeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksRoomTopThreeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the inherited bind returns this type for this layout id.
    return (ItemRanksRoomTopThreeLayoutBinding)bind(component, view, R.layout.item_ranks_room_top_three_layout);
  }
}
