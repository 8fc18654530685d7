/*
 * Gives typed, non-null access to an edit text and a toolbar inside one inflated layout, together
 * with static factories that either inflate that layout or wrap a view that already exists. The
 * non-deprecated bind and inflate overloads fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding.bind or inflateInternal with one
 * fixed layout id and cast the result to this type.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityFamilyEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * The subclass calls this with views it has already looked up and cast. The base constructor
   * records the component, the root and the number of observed fields, and the two views stay
   * fixed for the life of the binding.
   */
  protected ActivityFamilyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, BaseToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFamilyEditBinding bind(@NonNull View view) {
    // getDefaultComponent returns whatever component was set globally on DataBindingUtil, or null
    // if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if this layout id maps to this binding type. All three deprecated
    // methods use the same id, so changing one means changing all of them.
    return (ActivityFamilyEditBinding)bind(component, view, 2131492918);
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFamilyEditBinding)inflateInternal(inflater, 2131492918, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree is built detached and its root gets no
    // parent layout params; the caller must add getRoot() to a container itself.
    return (ActivityFamilyEditBinding)inflateInternal(inflater, 2131492918, null, false, component);
  }
}
