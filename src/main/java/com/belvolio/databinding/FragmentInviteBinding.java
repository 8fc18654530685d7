/*
 * Typed access to the fragment_invite layout, exposing two TextViews, a SmartRefreshLayout and a
 * RecyclerView as final fields. Instances come from the static inflate methods, which reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_invite, or from the bind methods, which
 * use the inherited bind with that id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_invite; holds the views its screen uses.
 */
public abstract class FragmentInviteBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the first TextView argument.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Set from the second TextView argument; the two text fields share a type, so they are told
   * apart only by argument order.
   */
  @NonNull
  public final TextView secondText;

  /**
   * Set from the SmartRefreshLayout argument and never reassigned.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set from the RecyclerView argument.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the four views in the order given; passing the two TextViews in swapped order would
   * still compile.
   */
  protected FragmentInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText, TextView secondText, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree becomes a child of root.
    return ViewDataBinding.<FragmentInviteBinding>inflateInternal(inflater, R.layout.fragment_invite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent.
    return ViewDataBinding.<FragmentInviteBinding>inflateInternal(inflater, R.layout.fragment_invite, null, false, component);
  }

  public static FragmentInviteBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result of the inherited bind to this layout's type.
    return (FragmentInviteBinding)bind(component, view, R.layout.fragment_invite);
  }
}
