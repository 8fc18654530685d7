/*
 * Binding type for the activity_report layout, whose views include a ConstraintLayout, an
 * EditText, two RecyclerViews, the toolbar, three text views and an image. Callers create it
 * through static inflate and bind factories. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts. Those use inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_report.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityReportBinding extends ViewDataBinding {
  /**
   * Parameter order is positional, so a subclass must pass the views in exactly this sequence.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, EditText editText, RecyclerView firstList, RecyclerView secondList,
      BaseToolBar toolBar, TextView firstText, TextView secondText, TextView thirdText,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Tree is added to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false return a tree with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }
  
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast expects the mapper to return this layout's binding type.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
