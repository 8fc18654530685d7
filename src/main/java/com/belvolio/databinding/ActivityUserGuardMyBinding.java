/*
 * Holds the views of the user's guard screen as public final fields. The fields are assigned once
 * by the constructor, from views that the subclass takes out of its slot array in a fixed order.
 * The static inflate and bind overloads create or attach the binding for
 * R.layout.activity_user_guard_my. The short overloads supply the default component and pass
 * through to the deprecated ones.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_user_guard_my; holds the views its screen uses.
 */
public abstract class ActivityUserGuardMyBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Filled from the view with ID guard_content_layout, so the field name does not match the ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The first and second LinearLayout groups each come with one image and two text views, all
   * exposed separately.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * The only Switch in the layout. It comes from slot 11.
   */
  @NonNull
  public final Switch switchView;

  /**
   * The refresh container from the smart refresh library, taken from slot 12.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both lists are plain RecyclerViews from slots 13 and 14. Each still needs its own layout
   * manager and adapter from the screen's code.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * The parameter order must match the subclass's bindings[1] to bindings[14] order. Many
   * parameters share the same type, so a swap would compile silently.
   */
  protected ActivityUserGuardMyBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar toolBar, LinearLayout contentLayout, LinearLayout firstLinearLayout, ImageView firstImage, TextView textView1, TextView textView2, LinearLayout secondLinearLayout, ImageView secondImage, TextView textView3, TextView textView4, Switch switchView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, RecyclerView secondRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.contentLayout = contentLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.firstImage = firstImage;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.secondLinearLayout = secondLinearLayout;
    this.secondImage = secondImage;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.switchView = switchView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @NonNull
  public static ActivityUserGuardMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserGuardMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuardMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityUserGuardMyBinding>inflateInternal(inflater, R.layout.activity_user_guard_my, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuardMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserGuardMyBinding>inflateInternal(inflater, R.layout.activity_user_guard_my, null, false, component);
  }

  /**
   * Binds with the default component to a view inflated from this layout.
   */
  public static ActivityUserGuardMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserGuardMyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserGuardMyBinding)bind(component, view, R.layout.activity_user_guard_my);
  }
}
