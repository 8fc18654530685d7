/*
 * Declares the views of layout fragment_me as final public fields, each filled once by the
 * protected constructor that the implementing subclass calls. Instances come from the static
 * methods. The short inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated long ones, which inflate or bind R.layout.fragment_me through the base class and cast
 * the result to this type.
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
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;

/**
 * Binding for fragment_me; holds the views its screen uses.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * Several fields use the app's custom widget types. If the view in the matching slot has another
   * class, the subclass's cast throws ClassCastException and no binding is built.
   */
  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final UserHeadImage headImage;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final NikeNameTextView nickNameView;

  @NonNull
  public final LinearLayout clickableLayout;

  @NonNull
  public final LevelView firstLevelView;

  @NonNull
  public final LevelView secondLevelView;

  @NonNull
  public final ThreeMedalView medalsView;

  @NonNull
  public final ThreeMedalView secondMedalsView;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView firstBadgeImage;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView secondBadgeImage;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  /**
   * Parameters come in a fixed order that the subclass's super call follows slot by slot, slots 1
   * to 28. Many share a type, such as the LevelView or ImageView parameters, so swapping two of
   * them still compiles but puts each view in the other's field. _localFieldCount is the number of
   * observed fields.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout avatarLayout, UserHeadImage headImage, BadgeView badgeView, NikeNameTextView nickNameView, LinearLayout clickableLayout, LevelView firstLevelView, LevelView secondLevelView, ThreeMedalView medalsView, ThreeMedalView secondMedalsView, ImageView fifthImage, TextView tenthTextView, LinearLayout firstLayout, TextView firstTextView, ImageView firstImage, ImageView firstBadgeImage, TextView secondTextView, ImageView secondImage, ImageView secondBadgeImage, TextView thirdTextView, ImageView thirdImage, TextView fourthTextView, ImageView fourthImage, ImageView seventhImage, TextView fifthTextView, TextView sixthTextView, ImageView sixthImage, TextView seventhTextView, TextView eighthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.headImage = headImage;
    this.badgeView = badgeView;
    this.nickNameView = nickNameView;
    this.clickableLayout = clickableLayout;
    this.firstLevelView = firstLevelView;
    this.secondLevelView = secondLevelView;
    this.medalsView = medalsView;
    this.secondMedalsView = secondMedalsView;
    this.fifthImage = fifthImage;
    this.tenthTextView = tenthTextView;
    this.firstLayout = firstLayout;
    this.firstTextView = firstTextView;
    this.firstImage = firstImage;
    this.firstBadgeImage = firstBadgeImage;
    this.secondTextView = secondTextView;
    this.secondImage = secondImage;
    this.secondBadgeImage = secondBadgeImage;
    this.thirdTextView = thirdTextView;
    this.thirdImage = thirdImage;
    this.fourthTextView = fourthTextView;
    this.fourthImage = fourthImage;
    this.seventhImage = seventhImage;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.sixthImage = sixthImage;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component from DataBindingUtil to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_me and returns the binding the library builds for
    // it. When root is given it supplies layout params, and with attachToRoot true the tree is
    // also added to it.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_me tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by layout id and returns ViewDataBinding, hence the cast.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
