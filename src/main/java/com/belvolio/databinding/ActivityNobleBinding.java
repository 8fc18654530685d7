/*
 * Typed handle onto the activity_noble layout, holding the tab layout, pager, progress bar,
 * toolbar and six text views in public final fields. Callers get an instance only through the
 * static inflate and bind factories; the concrete subclass maps the inflated tree and calls the
 * protected constructor with the views in a fixed positional order. The overloads without a
 * component pass DataBindingUtil's default component to their deprecated counterparts. Every path
 * therefore ends in inflateInternal or the protected ViewDataBinding.bind with
 * R.layout.activity_noble.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.view.RtlViewPager;

public abstract class ActivityNobleBinding extends ViewDataBinding {
  public final ImageView imageBack;

  public final ProgressBar progressBar;

  public final TabLayout tabLayout;

  public final BaseToolBar toolBar;

  public final TextView descView;

  public final TextView levelView;

  public final TextView nameView;

  public final TextView priceView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final RtlViewPager viewPager;

  /**
   * Each field is chosen by parameter position, not by the view's type alone. For example, the
   * second ImageView becomes imageBack and the seventh TextView becomes titleView, so reordering
   * arguments here or in the subclass swaps which view a field holds.
   */
  protected ActivityNobleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ProgressBar progressBar, TabLayout tabLayout,
      BaseToolBar toolBar, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
      RtlViewPager viewPager) {
    // The superclass must be constructed before any final field is assigned, and each final field
    // has to be set exactly once on this path.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = secondImage;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.descView = firstText;
    this.levelView = secondText;
    this.nameView = thirdText;
    this.priceView = fourthText;
    this.subtitleView = fifthText;
    this.titleView = seventhText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, then follows the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root there is no
    // parent to attach to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_noble, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false gives a tree that has no parent yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_noble, null, false, component);
  }

  public static ActivityNobleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNobleBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the protected static bind with this layout's id, and the cast expects the
    // result to be this binding type.
    return (ActivityNobleBinding)bind(component, view, R.layout.activity_noble);
  }
}
