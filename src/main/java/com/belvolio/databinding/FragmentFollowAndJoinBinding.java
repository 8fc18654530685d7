/*
 * Binding for the fragment_follow_and_join layout, which exposes no child views and gives access
 * only to its root. The static inflate methods inflate R.layout.fragment_follow_and_join through
 * ViewDataBinding.inflateInternal, and the bind methods attach to an existing view through the
 * inherited bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_follow_and_join; holds the views its screen uses.
 */
public abstract class FragmentFollowAndJoinBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout maps no ids; only the field count is passed up.
   */
  protected FragmentFollowAndJoinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root.
    return ViewDataBinding.<FragmentFollowAndJoinBinding>inflateInternal(inflater, R.layout.fragment_follow_and_join, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentFollowAndJoinBinding>inflateInternal(inflater, R.layout.fragment_follow_and_join, null, false, component);
  }

  public static FragmentFollowAndJoinBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowAndJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the inherited bind returns to this layout's type.
    return (FragmentFollowAndJoinBinding)bind(component, view, R.layout.fragment_follow_and_join);
  }
}
