/*
 * Binding for layout fragment_normal_plane_send with no view fields; it serves to inflate or bind
 * that layout and reach the root through the base class's getRoot. The short inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated forms. Those call the base
 * class's inflateInternal and bind with R.layout.fragment_normal_plane_send.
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
 * Binding for fragment_normal_plane_send; holds the views its screen uses.
 */
public abstract class FragmentNormalPlaneSendBinding extends ViewDataBinding {
  /**
   * Takes no view arguments; only the component, root and observed-field count go to the base
   * class.
   */
  protected FragmentNormalPlaneSendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is the binding the library creates for this layout id, typed to this class.
    return ViewDataBinding.<FragmentNormalPlaneSendBinding>inflateInternal(inflater, R.layout.fragment_normal_plane_send, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNormalPlaneSendBinding>inflateInternal(inflater, R.layout.fragment_normal_plane_send, null, false, component);
  }

  public static FragmentNormalPlaneSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNormalPlaneSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root for the layout-id lookup to yield this binding.
    return (FragmentNormalPlaneSendBinding)bind(component, view, R.layout.fragment_normal_plane_send);
  }
}
