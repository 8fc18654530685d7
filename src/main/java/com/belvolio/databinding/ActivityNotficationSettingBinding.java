/*
 * Binding type for the activity_notfication_setting layout, reached through static inflate and
 * bind factories. The overloads without a component look up DataBindingUtil's default component
 * and delegate to the deprecated ones. Those pass this layout's id to inflateInternal, or to the
 * protected ViewDataBinding.bind for a view that already exists. The concrete subclass supplies
 * the mapped views to the protected constructor.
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

public abstract class ActivityNotficationSettingBinding extends ViewDataBinding {
  /**
   * Takes four image views, five switches, the toolbar and five text views, in the order the
   * subclass chooses.
   */
  protected ActivityNotficationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      Switch firstSwitch, Switch secondSwitch, Switch thirdSwitch, Switch fourthSwitch,
      Switch fifthSwitch, BaseToolBar toolBar, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  @NonNull
  public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notfication_setting, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attach is false, so the result is a detached tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notfication_setting, null, false, component);
  }
  
  public static ActivityNotficationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityNotficationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast expects the mapper to return this layout's binding type.
    return (ActivityNotficationSettingBinding)bind(component, view, R.layout.activity_notfication_setting);
  }
}
