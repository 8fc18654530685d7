/*
 * Gives typed access to the refresh wrapper and list in the fragment_rank_king layout, and creates
 * or attaches a binding for it. Every inflate overload ends in inflateInternal with this layout
 * id, and both bind overloads end in the library's bind with the same id. The library then builds
 * the concrete subclass, whose constructor fills the two fields here. The non-deprecated overloads
 * only add the default binding component.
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

import com.belvolio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_rank_king; holds the views its screen uses.
 */
public abstract class FragmentRankKingBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views arrive already resolved by the subclass. The local field count goes to the base
   * class so it can size its change listeners, and it is zero here because nothing in this layout
   * is observed.
   */
  protected FragmentRankKingBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRankKingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankKingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout params are not resolved against any
    // container. Use the three-argument form when a parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankKingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankKingBinding>inflateInternal(inflater, R.layout.fragment_rank_king, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRankKingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankKingBinding>inflateInternal(inflater, R.layout.fragment_rank_king, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_rank_king layout; nothing new is
   * inflated.
   */
  public static FragmentRankKingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankKingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankKingBinding)bind(component, view, R.layout.fragment_rank_king);
  }
}
