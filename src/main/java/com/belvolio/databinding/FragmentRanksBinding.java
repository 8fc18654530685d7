/*
 * Typed handle for the fragment_ranks layout's tab strip and pager, with factory methods to
 * inflate or attach it. Inflation and binding both pass the layout id to the library. The library
 * returns the concrete subclass, which assigns tabLayout and viewPager. The non-deprecated
 * overloads only add the default binding component.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_ranks; holds the views its screen uses.
 */
public abstract class FragmentRanksBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Both views are final and are set once here from the subclass's mapped array. A local field
   * count of zero means the base class reserves no change listeners.
   */
  protected FragmentRanksBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksBinding>inflateInternal(inflater, R.layout.fragment_ranks, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksBinding>inflateInternal(inflater, R.layout.fragment_ranks, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_ranks layout rather than inflating a new
   * one.
   */
  public static FragmentRanksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRanksBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRanksBinding)bind(component, view, R.layout.fragment_ranks);
  }
}
