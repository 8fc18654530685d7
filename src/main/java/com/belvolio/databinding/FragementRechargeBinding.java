/*
 * Wraps a layout that holds a RecyclerView, a SmartRefreshLayout and a ConstraintLayout, and
 * exposes only the ConstraintLayout as rootLayout. Every bind and inflate overload ends at layout
 * id 2131493105. When no component is given, the default component comes from DataBindingUtil.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragementRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootLayout comes last here, so the subclass must pass recycle, refresh and rootLayout in that
   * order. The RecyclerView and the refresh layout are not kept.
   */
  protected FragementRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle, SmartRefreshLayout refresh, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragementRechargeBinding bind(@NonNull View rootView) {
    // Default-component form of bind.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragementRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragementRechargeBinding bind(@NonNull View rootView, @Nullable Object component) {
    // The cast assumes that the binding resolved for layout 2131493105 is of this type.
    return (FragementRechargeBinding)bind(component, rootView, 2131493105);
  }

  @Deprecated
  @NonNull
  public static FragementRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true.
    return (FragementRechargeBinding)inflateInternal(inflater, 2131493105, root, attachToRoot, component);
  }

  @NonNull
  public static FragementRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragementRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the inflated view is returned detached.
    return (FragementRechargeBinding)inflateInternal(inflater, 2131493105, null, false, component);
  }
}
