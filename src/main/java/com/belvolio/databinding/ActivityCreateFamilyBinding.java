/*
 * Typed view holder for activity_create_family. Its public final fields are the views with ids,
 * each set once by the concrete subclass constructor. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from this
 * layout. Both return the concrete subclass that the data binding mapper creates for the layout,
 * and both use the default component unless one is passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.room.view.CoinTextView;
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * Binding for activity_create_family; holds the views its screen uses.
 */
public abstract class ActivityCreateFamilyBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final CoinTextView coinText;

  @NonNull
  public final LinearLayout clickLayout;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0; the views arrive in the slot order given by the subclass id map.
   */
  protected ActivityCreateFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar toolBar, LinearLayout firstLayout, TextView firstText, LinearLayout secondLayout, TextView secondText, TextView thirdText, ImageView thirdImage, TextView fourthText, TextView fifthText, CoinTextView coinText, LinearLayout clickLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdImage = thirdImage;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.coinText = coinText;
    this.clickLayout = clickLayout;
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which stays null unless
    // the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<ActivityCreateFamilyBinding>inflateInternal(inflater, R.layout.activity_create_family, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout params from the XML root are not applied until the
    // view is added to a parent.
    return ViewDataBinding.<ActivityCreateFamilyBinding>inflateInternal(inflater, R.layout.activity_create_family, null, false, component);
  }

  public static ActivityCreateFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_create_family; the layout id here selects
    // the binding class the mapper creates.
    return (ActivityCreateFamilyBinding)bind(component, view, R.layout.activity_create_family);
  }
}
