/*
 * Typed view holder for activity_dating_plane, exposing its tool bar and the DatingPlaneView. The
 * concrete subclass sets both fields once from the mapped views. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from this layout, each
 * using the default component unless one is passed.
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
import com.belvolio.widget.DatingPlaneView;
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * Binding for activity_dating_plane; holds the views its screen uses.
 */
public abstract class ActivityDatingPlaneBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final DatingPlaneView datingPlaneView;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
   */
  protected ActivityDatingPlaneBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar toolBar, DatingPlaneView datingPlaneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.datingPlaneView = datingPlaneView;
  }

  @NonNull
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which stays null unless
    // the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<ActivityDatingPlaneBinding>inflateInternal(inflater, R.layout.activity_dating_plane, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout params from the XML root are not applied until the
    // view is added to a parent.
    return ViewDataBinding.<ActivityDatingPlaneBinding>inflateInternal(inflater, R.layout.activity_dating_plane, null, false, component);
  }

  public static ActivityDatingPlaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatingPlaneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dating_plane; the layout id selects the
    // binding class the mapper creates.
    return (ActivityDatingPlaneBinding)bind(component, view, R.layout.activity_dating_plane);
  }
}
