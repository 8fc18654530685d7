/*
 * Gives callers a binding for the activity_edit_city layout through two sets of static factories:
 * inflate builds a new view tree, and bind wraps an existing one. All of them reach the
 * ViewDataBinding helpers with R.layout.activity_edit_city. The class adds no view fields beyond
 * what ViewDataBinding holds.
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
 * Binding for activity_edit_city; holds the views its screen uses.
 */
public abstract class ActivityEditCityBinding extends ViewDataBinding {
  protected ActivityEditCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates with the default component from DataBindingUtil.
   */
  @NonNull
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overloads without a component parameter route here with the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCityBinding>inflateInternal(inflater, R.layout.activity_edit_city, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCityBinding>inflateInternal(inflater, R.layout.activity_edit_city, null, false, component);
  }

  /**
   * Expects a view inflated from activity_edit_city, and the cast relies on that.
   */
  public static ActivityEditCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditCityBinding)bind(component, view, R.layout.activity_edit_city);
  }
}
