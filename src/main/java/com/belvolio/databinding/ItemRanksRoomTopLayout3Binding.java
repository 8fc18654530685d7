/*
 * Defines the holder for item_ranks_room_top_layout_3, which exposes no view fields, together with
 * its static factories. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_ranks_room_top_layout_3, and the bind overloads reach the inherited bind with the
 * same id. The short forms add DataBindingUtil.getDefaultComponent().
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
 * Binding for item_ranks_room_top_layout_3; holds the views its screen uses.
 */
public abstract class ItemRanksRoomTopLayout3Binding extends ViewDataBinding {
  /**
   * Takes no views, so the binding offers only what the parent class provides, such as the root
   * view.
   */
  protected ItemRanksRoomTopLayout3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRanksRoomTopLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A true attachToRoot adds the tree to root; otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRanksRoomTopLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the null-parent, unattached overload; the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanksRoomTopLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksRoomTopLayout3Binding>inflateInternal(inflater, R.layout.item_ranks_room_top_layout_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRanksRoomTopLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksRoomTopLayout3Binding>inflateInternal(inflater, R.layout.item_ranks_room_top_layout_3, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, expected to be the root of this layout.
   */
  public static ItemRanksRoomTopLayout3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksRoomTopLayout3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the inherited bind yields this type for this layout id.
    return (ItemRanksRoomTopLayout3Binding)bind(component, view, R.layout.item_ranks_room_top_layout_3);
  }
}
