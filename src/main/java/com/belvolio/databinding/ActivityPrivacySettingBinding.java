/*
 * Binding type for activity_privacy_setting, created only through static inflate and bind
 * factories. The overloads without a component look up DataBindingUtil's default component and
 * forward to the deprecated ones. Those call inflateInternal or the protected ViewDataBinding.bind
 * with R.layout.activity_privacy_setting. The concrete subclass maps the views and passes them to
 * the protected constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  /**
   * Takes four image views, four switches, the toolbar and five text views, in the positional
   * order the subclass uses.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      Switch firstSwitch, Switch secondSwitch, Switch thirdSwitch, Switch fourthSwitch,
      BaseToolBar toolBar, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the tree to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false give a tree with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
  }
  
  public static ActivityPrivacySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast expects the mapper to return this layout's binding type.
    return (ActivityPrivacySettingBinding)bind(component, view, R.layout.activity_privacy_setting);
  }
}
