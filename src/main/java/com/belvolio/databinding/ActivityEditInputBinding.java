/*
 * Exposes the activity_edit_input layout as a binding with three views: an EditText, the
 * ConstraintLayout held as rootLayout, and a BaseToolBar. The protected constructor stores
 * whatever views it is handed. The static inflate and bind overloads produce instances through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with R.layout.activity_edit_input.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * Binding for activity_edit_input; holds every view its implementation maps.
 */
public abstract class ActivityEditInputBinding extends ViewDataBinding {
  /**
   * The three view fields are final and non-null, so each is set once, in the constructor, and can
   * be read without null checks.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Views arrive by position, but editText, rootLayout and toolBar have different types, so
   * passing them in the wrong order fails to compile.
   */
  protected ActivityEditInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ConstraintLayout rootLayout, BaseToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.rootLayout = rootLayout;
    this.toolBar = toolBar;
  }

  /**
   * Uses the default component; attachToRoot works as it does for LayoutInflater.
   */
  @NonNull
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInputBinding>inflateInternal(inflater, R.layout.activity_edit_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInputBinding>inflateInternal(inflater, R.layout.activity_edit_input, null, false, component);
  }

  /**
   * Wraps a view inflated from activity_edit_input and casts the library's result to this type.
   */
  public static ActivityEditInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditInputBinding)bind(component, view, R.layout.activity_edit_input);
  }
}
