/*
 * Declares the typed view holder for a layout with two ClickImageViews, a MagicIndicator, a
 * ClickLinearLayout, a title TextView and an RtlViewPager. The subclass hands the views to the
 * protected constructor, which keeps each one in a public final field. The static bind and inflate
 * methods create instances from an existing view or by inflating the layout. Every overload ends
 * in one of the deprecated Object-component variants, which pass a fixed layout id to
 * ViewDataBinding and cast the result.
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

import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.ClickLinearLayout;
import com.lee.module_base.view.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityFamily2Binding extends ViewDataBinding {

  @NonNull
  public final ClickImageView firstClickImage;

  @NonNull
  public final ClickImageView secondClickImage;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ClickLinearLayout clickLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RtlViewPager pager;

  /**
   * Views come by position in the order the implementation casts them; swapping two same-typed
   * views, such as the two ClickImageViews, would still compile but wire the wrong one.
   */
  protected ActivityFamily2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickImageView firstClickImage, ClickImageView secondClickImage, MagicIndicator indicator,
      ClickLinearLayout clickLayout, TextView titleText, RtlViewPager pager) {
    // The base constructor must run before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstClickImage = firstClickImage;
    this.secondClickImage = secondClickImage;
    this.indicator = indicator;
    this.clickLayout = clickLayout;
    this.titleText = titleText;
    this.pager = pager;
  }

  @NonNull
  public static ActivityFamily2Binding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamily2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamily2Binding bind(@NonNull View view, @Nullable Object component) {
    // The bind and inflate paths use this same layout id; the cast relies on the binding created
    // for it being of this type.
    return (ActivityFamily2Binding)bind(component, view, 2131492916);
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamily2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and the view joins it only when attachToRoot is
    // true.
    return (ActivityFamily2Binding)ViewDataBinding.inflateInternal(inflater, 2131492916, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamily2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object for
   * using custom data binding component in Layout XML files.
   */
  @Deprecated
  @NonNull
  public static ActivityFamily2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return (ActivityFamily2Binding)ViewDataBinding.inflateInternal(inflater, 2131492916, null, false, component);
  }
}
