/*
 * Exposes four views of layout fragment_rank_2, a LinearLayout, two TextViews and a ViewPager, as
 * final fields set once by the subclass constructor. The static inflate and bind methods inflate
 * or bind R.layout.fragment_rank_2; the short overloads pass DataBindingUtil's default component
 * on to the deprecated ones.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;

/**
 * Binding for fragment_rank_2; holds the views its screen uses.
 */
public abstract class FragmentRank2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order follows slots 1 to 4 of the subclass, so firstText gets slot 2 and secondText
   * slot 3. Both are TextView, so swapping them would still compile.
   */
  protected FragmentRank2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout, TextView firstText, TextView secondText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRank2Binding>inflateInternal(inflater, R.layout.fragment_rank_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<FragmentRank2Binding>inflateInternal(inflater, R.layout.fragment_rank_2, null, false, component);
  }

  public static FragmentRank2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRank2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding; the base method returns ViewDataBinding, so the result is
    // cast.
    return (FragmentRank2Binding)bind(component, view, R.layout.fragment_rank_2);
  }
}
