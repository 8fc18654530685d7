/*
 * Creates or attaches the typed binding for the activity_invitation layout, either by inflating
 * that layout or by wrapping a view already inflated from it. Every public factory passes through
 * to ViewDataBinding with R.layout.activity_invitation, so the result is the binding the library
 * maps to that layout id. The overloads without a component use the library's default component,
 * which may be null if none was set. No view fields are exposed, because the layout keeps no child
 * views by id.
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
 * Binding for activity_invitation; holds the views its screen uses.
 */
public abstract class ActivityInvitationBinding extends ViewDataBinding {
  /**
   * Called only from the implementing subclass, which passes zero as the local field count because
   * nothing in the layout is observed.
   */
  protected ActivityInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates; with attachToRoot true the inflated tree is added
    // to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until
    // something attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding, cast to this type through
    // the type argument.
    return ViewDataBinding.<ActivityInvitationBinding>inflateInternal(inflater, R.layout.activity_invitation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitationBinding>inflateInternal(inflater, R.layout.activity_invitation, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated activity_invitation layout, since the library
   * finds the binding by that layout id.
   */
  public static ActivityInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvitationBinding)bind(component, view, R.layout.activity_invitation);
  }
}
