package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.base.custom.BaseToolBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed entry points for one layout resource id. The overloads without a component use
 * DataBindingUtil's default component.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {

  /**
   * The 26 views arrive by position, and the implementation casts bindings in exactly this order.
   * Two same-typed arguments swapped would still compile but hand over the wrong views. This
   * constructor keeps none of them and only sets the base state.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarEditBtn, ImageView backgroundEditImage, ImageView birthEditBtn,
      ImageView cityEditBtn, ImageView emotionEditBtn, ImageView goEditBtn,
      RoundedImageView imgAvata, ImageView imgBackground, ImageView imgBirth, ImageView imgCity,
      ImageView imgEmotion, ImageView imgGo, ImageView imageView, RecyclerView rvLabels, BaseToolBar toolBar,
      TextView tvLabel, TextView tvLabelTip, TextView tvNickname, TextView tvSign,
      TextView txtAge, TextView txtBirth, TextView txtCity, TextView txtEmotion, TextView txtGo,
      TextView txtHeight, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, 2131492913);
  }

  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, 2131492913, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated root as a detached view.
    return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, 2131492913, null, false, component);
  }
}
