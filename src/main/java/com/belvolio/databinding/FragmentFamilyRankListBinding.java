/*
 * Typed access to the views of the fragment_family_rank_list layout: a MagicIndicator and a
 * ViewPager, held as final fields. Callers get an instance through the static inflate or bind
 * methods rather than the constructor. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_family_rank_list, and each bind overload
 * ends in the inherited bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass locates the views and hands them to
 * the protected constructor.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_family_rank_list; holds the views its screen uses.
 */
public abstract class FragmentFamilyRankListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view whose id is R.id.indicator.
   */
  @NonNull
  public final MagicIndicator indicator;

  /**
   * Assigned once from the view with id R.id.vp_page.
   */
  @NonNull
  public final ViewPager vpPage;

  /**
   * The subclass passes the views already cast to their types; the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentFamilyRankListBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator indicator, ViewPager vpPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.vpPage = vpPage;
  }

  @NonNull
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFamilyRankListBinding>inflateInternal(inflater, R.layout.fragment_family_rank_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentFamilyRankListBinding>inflateInternal(inflater, R.layout.fragment_family_rank_list, null, false, component);
  }

  public static FragmentFamilyRankListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyRankListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentFamilyRankListBinding)bind(component, view, R.layout.fragment_family_rank_list);
  }
}
