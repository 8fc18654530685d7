/*
 * Wraps a layout with two EditTexts, a NiceImageView and a TextView, plus one bindable ProfileForm
 * variable named bean. Four views are stored as fields; the LinearLayout argument is dropped.
 * getBean reads mBean directly, and setting it goes through the abstract setBean, which a subclass
 * implements. Every factory resolves layout id 2131493110, and the component-free overloads use
 * DataBindingUtil's default component.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.login.event.ProfileForm;
import com.lee.module_base.view.NiceImageView;

public abstract class FragmentCompletionNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText primaryEdit;

  @NonNull
  public final EditText secondaryEdit;

  @NonNull
  public final NiceImageView avatarImage;

  @NonNull
  public final TextView submitText;

  @Bindable
  protected ProfileForm mBean;

  /**
   * rlUserLayerContain is accepted but not stored; the other four views map to primaryEdit,
   * secondaryEdit, avatarImage and submitText.
   */
  protected FragmentCompletionNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editLine1, EditText editLine2, NiceImageView imgAvatar,
      LinearLayout rlUserLayerContain, TextView tvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryEdit = editLine1;
    this.secondaryEdit = editLine2;
    this.avatarImage = imgAvatar;
    this.submitText = tvNextStep;
  }

  @Nullable
  public ProfileForm getBean() {
    // Returns the stored value as is, which may be null.
    return this.mBean;
  }

  /**
   * The subclass decides how a new bean reaches the views.
   */
  public abstract void setBean(@Nullable ProfileForm bean);

  @NonNull
  public static FragmentCompletionNameBinding bind(@NonNull View rootView) {
    // Binds with the default component.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionNameBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast assumes that layout 2131493110 resolves to a binding of this type.
    return (FragmentCompletionNameBinding)bind(component, rootView, 2131493110);
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is attached to it only when attachToRoot is true.
    return (FragmentCompletionNameBinding)inflateInternal(inflater, 2131493110, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, so the root layout params are not resolved.
    return (FragmentCompletionNameBinding)inflateInternal(inflater, 2131493110, null, false, component);
  }
}
