/*
 * Creates or attaches the typed binding for the activity_login layout and exposes three TextViews
 * as final fields. Every inflate and bind overload passes through to ViewDataBinding with
 * R.layout.activity_login, using the library's default component unless one is given. The subclass
 * fills the fields from slots 1 to 3 of the array built by mapBindings. firstTextView comes from
 * the view whose id is tv_login_test, while the other two come from ids matching their field
 * names.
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

import com.belvolio.R;

/**
 * Binding for activity_login; holds the views its screen uses.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Slot 1, the view whose id is tv_login_test.
   */
  @NonNull
  public final TextView firstTextView;

  /**
   * Slot 2, the view whose id is second_text_view.
   */
  @NonNull
  public final TextView secondTextView;

  /**
   * Slot 3, the view whose id is third_text_view.
   */
  @NonNull
  public final TextView thirdTextView;

  /**
   * Fields are final and set once here, so a binding always keeps the views it was built with.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates; attachToRoot decides whether the tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout parameters come only from whatever later attaches
    // the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login and returns its binding, cast through the
    // type argument.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Expects the root of an inflated activity_login layout, since the binding is looked up by that
   * layout id.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
