/*
 * Gives typed, non-null access to a list view and a toolbar in one layout, and provides static
 * factories that inflate the layout or wrap an existing view. The non-deprecated bind and inflate
 * overloads add DataBindingUtil's default component and forward to the deprecated overloads. Those
 * hand one fixed layout id to ViewDataBinding.bind or inflateInternal and cast the returned
 * binding to this type.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityFeedImagePicPreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * The subclass passes already-cast views; the recyclerView argument comes from bindings[2] and
   * the toolBar argument from bindings[1].
   */
  protected ActivityFeedImagePicPreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, BaseToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFeedImagePicPreBinding bind(@NonNull View view) {
    // The default component is whatever was set globally on DataBindingUtil, or null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedImagePicPreBinding bind(@NonNull View view, @Nullable Object component) {
    // All three deprecated methods share this layout id; the cast fails if it maps to a different
    // binding type.
    return (ActivityFeedImagePicPreBinding)bind(component, view, 2131492922);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedImagePicPreBinding)inflateInternal(inflater, 2131492922, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach getRoot() itself.
    return (ActivityFeedImagePicPreBinding)inflateInternal(inflater, 2131492922, null, false, component);
  }
}
