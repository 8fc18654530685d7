/*
 * Declares the typed view holder for a layout built around an AppBarLayout, an avatar and image
 * header, a FamilyOnlineView, eleven TextView fields and an RtlViewPager, under a root
 * ConstraintLayout. A subclass passes 29 views to the protected constructor, which stores the
 * views in public final fields. The static bind and inflate methods produce instances from an
 * existing view or by inflating the layout. Every overload ends in a deprecated Object-component
 * variant that passes a fixed layout id to ViewDataBinding and casts the result to this type.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.widget.FamilyOnlineView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.ClickLinearLayout;
import com.lee.module_base.view.ClickRelativeLayout;
import com.lee.module_base.view.RtlViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityFamilyBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ClickImageView firstClickImage;

  @NonNull
  public final ClickImageView secondClickImage;

  /**
   * The root view, taken from slot 0 of the implementation's bindings array; the implementation
   * clears its plain tag after construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ClickRelativeLayout relativeLayout;

  @NonNull
  public final FamilyOnlineView onlineView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * The pager is the last constructor argument and comes from slot 23 in the implementation.
   */
  @NonNull
  public final RtlViewPager viewPager;

  /**
   * The 29 parameters arrive by position, in the exact order the implementation casts its slots.
   * Same-typed neighbours, such as the runs of TextViews, would compile if swapped but hand over
   * the wrong views. Adding a view means a new parameter here, a new cast in the implementation
   * and a larger mapBindings count there.
   */
  protected ActivityFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, View divider, LinearLayout linearLayout, ImageView imageView,
      RoundedImageView avatarImage, ClickImageView firstClickImage, ImageView imgSetting,
      ClickImageView secondClickImage, ConstraintLayout rootLayout, ClickLinearLayout clickLayout,
      ConstraintLayout linearLayout2, ClickRelativeLayout relativeLayout, FamilyOnlineView onlineView,
      CollapsingToolbarLayout toolbarLayout, Toolbar toolbar, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
      TextView seventhText, TextView textView6, TextView eighthText, TextView ninthText,
      TextView tenthText, TextView eleventhText, View view3, RtlViewPager viewPager) {
    // The base constructor must run before any final field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.firstClickImage = firstClickImage;
    this.secondClickImage = secondClickImage;
    this.rootLayout = rootLayout;
    this.relativeLayout = relativeLayout;
    this.onlineView = onlineView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the deprecated four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind and inflate paths share this one layout id; the cast assumes the binding created
    // for it is of this class.
    return (ActivityFamilyBinding)bind(component, view, 2131492915);
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the inflater takes layout parameters from it, and the view joins root
    // only when attachToRoot is true.
    return (ActivityFamilyBinding)ViewDataBinding.inflateInternal(inflater, 2131492915, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the last overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, so the returned root is not yet in any hierarchy.
    return (ActivityFamilyBinding)ViewDataBinding.inflateInternal(inflater, 2131492915, null, false, component);
  }
}
