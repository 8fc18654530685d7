/*
 * Exposes the two views of layout fragment_member_rank_family, a SmartRefreshLayout and a
 * RecyclerView, as final fields set once by the subclass constructor. The static inflate and bind
 * methods inflate or bind that layout; the short overloads supply DataBindingUtil's default
 * component to the deprecated ones.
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
 * Binding for fragment_member_rank_family; holds the views its screen uses.
 */
public abstract class FragmentMemberTorviLinBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh layout comes before the list, matching slots 1 and 2 of the subclass's mapping.
   */
  protected FragmentMemberTorviLinBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMemberTorviLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMemberTorviLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, like the two-argument deprecated form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberTorviLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberTorviLinBinding>inflateInternal(inflater, R.layout.fragment_member_rank_family, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMemberTorviLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<FragmentMemberTorviLinBinding>inflateInternal(inflater, R.layout.fragment_member_rank_family, null, false, component);
  }

  public static FragmentMemberTorviLinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberTorviLinBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the base method returns
    // ViewDataBinding, so the result is cast.
    return (FragmentMemberTorviLinBinding)bind(component, view, R.layout.fragment_member_rank_family);
  }
}
