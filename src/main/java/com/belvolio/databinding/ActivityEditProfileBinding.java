/*
 * Declares the typed view holder for one layout: each public final field keeps one view handed in
 * by a subclass constructor, and the static bind and inflate methods produce instances from an
 * existing view or by inflating the layout. Every convenience overload ends in one of the
 * deprecated overloads that take the component as Object. Those pass a fixed layout id to
 * ViewDataBinding and cast the result back to this type. The overloads without a component supply
 * DataBindingUtil's default one.
 */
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

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  /**
   * Several views are declared per line; because each is final, a field added here without a
   * matching constructor parameter and assignment stops compilation.
   */
  @NonNull
  public final ImageView avatarEditBtn, backgroundEditImage, birthEditBtn, cityEditBtn, emotionEditBtn, goEditBtn;
  @NonNull
  public final RoundedImageView imgAvata;
  @NonNull
  public final ImageView imgBackground, imgBirth, imgCity, imgEmotion, imgGo, imageView;
  @NonNull
  public final RecyclerView rvLabels;
  @NonNull
  public final BaseToolBar toolBar;
  @NonNull
  public final TextView tvLabel, tvLabelTip, tvNickname, tvSign, txtAge, txtBirth, txtCity, txtEmotion, txtGo,
      txtHeight, textView;

  /**
   * The 26 views arrive by position, and the implementation casts bindings in exactly this order.
   * Two same-typed arguments swapped would still compile but hand over the wrong views. This
   * constructor sets the base state and keeps each of them in its field.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarEditBtn, ImageView backgroundEditImage, ImageView birthEditBtn,
      ImageView cityEditBtn, ImageView emotionEditBtn, ImageView goEditBtn,
      RoundedImageView imgAvata, ImageView imgBackground, ImageView imgBirth, ImageView imgCity,
      ImageView imgEmotion, ImageView imgGo, ImageView imageView, RecyclerView rvLabels, BaseToolBar toolBar,
      TextView tvLabel, TextView tvLabelTip, TextView tvNickname, TextView tvSign,
      TextView txtAge, TextView txtBirth, TextView txtCity, TextView txtEmotion, TextView txtGo,
      TextView txtHeight, TextView textView) {
    // The base constructor must run before any field is set; the implementation passes 0 as the
    // local field count since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarEditBtn = avatarEditBtn; this.backgroundEditImage = backgroundEditImage; this.birthEditBtn = birthEditBtn;
    this.cityEditBtn = cityEditBtn; this.emotionEditBtn = emotionEditBtn; this.goEditBtn = goEditBtn;
    this.imgAvata = imgAvata; this.imgBackground = imgBackground; this.imgBirth = imgBirth; this.imgCity = imgCity;
    this.imgEmotion = imgEmotion; this.imgGo = imgGo; this.imageView = imageView; this.rvLabels = rvLabels; this.toolBar = toolBar;
    this.tvLabel = tvLabel; this.tvLabelTip = tvLabelTip; this.tvNickname = tvNickname; this.tvSign = tvSign;
    this.txtAge = txtAge; this.txtBirth = txtBirth; this.txtCity = txtCity; this.txtEmotion = txtEmotion; this.txtGo = txtGo;
    this.txtHeight = txtHeight; this.textView = textView;
  }

  /**
   * Supplies DataBindingUtil's default component and goes through the deprecated two-argument
   * bind.
   */
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the deprecated four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind works from this layout's id; the cast assumes the binding made for that
    // id is this class or a subclass.
    return (ActivityEditProfileBinding)bind(component, view, 2131492913);
  }

  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by the same id into root, attaching only when attachToRoot is true, then
    // casts the created binding.
    return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, 2131492913, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, through the last overload in the class.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the caller must add the returned root view to a
    // hierarchy itself.
    return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, 2131492913, null, false, component);
  }
}
