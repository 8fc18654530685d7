/*
 * Typed handle for fragment_ranks_cp_daily: an image, a refresh wrapper around a list, and a
 * nested binding for an included bottom layout. The inflate and bind overloads all hand the layout
 * id to the library, which builds the concrete subclass. That subclass's constructor lands here,
 * storing the four parts and linking the nested binding to this one. The non-deprecated overloads
 * supply only the default binding component.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_ranks_cp_daily; holds the views its screen uses.
 */
public abstract class FragmentRanksCpDailyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the binding of the included bottom layout, not a view; its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final ItemRanksCpDailyBottomBinding bottomBinding;

  protected FragmentRanksCpDailyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ItemRanksCpDailyBottomBinding bottomBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.bottomBinding = bottomBinding;
    // Marks this binding as the container of bottomBinding, so the library routes the included
    // binding's rebind requests through this parent.
    setContainedBinding(this.bottomBinding);
  }

  @NonNull
  public static FragmentRanksCpDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRanksCpDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRanksCpDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksCpDailyBinding>inflateInternal(inflater, R.layout.fragment_ranks_cp_daily, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRanksCpDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksCpDailyBinding>inflateInternal(inflater, R.layout.fragment_ranks_cp_daily, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_ranks_cp_daily layout.
   */
  public static FragmentRanksCpDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRanksCpDailyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRanksCpDailyBinding)bind(component, view, R.layout.fragment_ranks_cp_daily);
  }
}
