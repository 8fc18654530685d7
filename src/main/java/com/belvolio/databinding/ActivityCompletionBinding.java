/*
 * Abstract binding for the activity_completion layout that keeps its toolbar and completion text
 * view as public fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_completion. Both bind overloads cast the result of ViewDataBinding.bind for
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.home.view.BaseToolBar;

/**
 * Binding for activity_completion with no variables. The container FrameLayout is passed in but
 * not stored. This BaseToolBar is the com.belvolio.home.view class.
 */
public abstract class ActivityCompletionBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView completeText;

  /**
   * Both stored views are declared NonNull, so whatever creates the binding must pass inflated
   * views for them.
   */
  protected ActivityCompletionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, BaseToolBar toolBar, TextView completeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.completeText = completeText;
  }

  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the layout params come from it, and attachToRoot true also adds the
    // inflated layout to root.
    return ViewDataBinding.<ActivityCompletionBinding>inflateInternal(inflater, R.layout.activity_completion, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached and its root layout params are not
    // applied.
    return ViewDataBinding.<ActivityCompletionBinding>inflateInternal(inflater, R.layout.activity_completion, null, false, component);
  }

  public static ActivityCompletionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompletionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_completion, and the three-argument bind
    // is the ViewDataBinding static helper.
    return (ActivityCompletionBinding)bind(component, view, R.layout.activity_completion);
  }
}
