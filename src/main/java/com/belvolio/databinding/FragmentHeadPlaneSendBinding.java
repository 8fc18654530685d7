/*
 * Typed access to the fragment_head_plane_send layout, which exposes six TextViews and one
 * EditText as final fields. Callers use the static inflate or bind methods. Inflate reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_head_plane_send, and bind reaches the
 * inherited bind with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass finds all seven views and passes them to the
 * protected constructor in a fixed order that must match its parameter list.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

/**
 * Binding for fragment_head_plane_send; holds the views its screen uses.
 */
public abstract class FragmentHeadPlaneSendBinding extends ViewDataBinding {
  /**
   * Filled from the view with id R.id.text_first.
   */
  @NonNull
  public final TextView textFirst;

  /**
   * From R.id.text_second.
   */
  @NonNull
  public final TextView textSecond;

  /**
   * From R.id.text_third.
   */
  @NonNull
  public final TextView textThird;

  /**
   * From R.id.text_fourth.
   */
  @NonNull
  public final TextView textFourth;

  /**
   * The only field of type EditText, taken from R.id.edit_text.
   */
  @NonNull
  public final EditText editText;

  /**
   * From R.id.click_text_first.
   */
  @NonNull
  public final TextView clickTextFirst;

  /**
   * From R.id.click_text_second.
   */
  @NonNull
  public final TextView clickTextSecond;

  /**
   * The parameters are positional and several share the TextView type, so swapping two arguments
   * would compile but assign the wrong views to the fields.
   */
  protected FragmentHeadPlaneSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, EditText editText, TextView clickTextFirst, TextView clickTextSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.editText = editText;
    this.clickTextFirst = clickTextFirst;
    this.clickTextSecond = clickTextSecond;
  }

  @NonNull
  public static FragmentHeadPlaneSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeadPlaneSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeadPlaneSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it receives the tree when attachToRoot is true.
    return ViewDataBinding.<FragmentHeadPlaneSendBinding>inflateInternal(inflater, R.layout.fragment_head_plane_send, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHeadPlaneSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHeadPlaneSendBinding>inflateInternal(inflater, R.layout.fragment_head_plane_send, null, false, component);
  }

  public static FragmentHeadPlaneSendBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeadPlaneSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding from the inherited bind to this layout's type.
    return (FragmentHeadPlaneSendBinding)bind(component, view, R.layout.fragment_head_plane_send);
  }
}
