/*
 * Abstract binding for the activity_chat_setting layout that exposes its views as public final
 * fields and holds a FriendInfoBean variable. The constructor receives every bound view in a fixed
 * parameter order but keeps only some of them: the line3, line4 and textView11 arguments are
 * accepted and dropped. Subclasses implement setFriendBean to store the bean and schedule a
 * rebind, and getFriendBean returns the last bean set. The static inflate and bind factories
 * resolve to inflateInternal or bind with R.layout.activity_chat_setting, using DataBindingUtil's
 * default component when none is given.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityChatSettingBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final CountryView countryView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final UserHeadImage headImage;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * ActivityChatSettingBindingImpl sets text from the bean only in this view, from getNickName,
   * and in remarksText, from getRemarks.
   */
  @NonNull
  public final NikeNameTextView nikeNameView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Receives friendBean.remarks on each bind, or null when no bean is set.
   */
  @NonNull
  public final TextView remarksText;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * Last bean passed to setFriendBean, possibly null. With null, executeBindings writes null into
   * both bound text views.
   */
  protected FriendInfoBean mFriendBean;

  /**
   * The parameter order has to match the casts in ActivityChatSettingBindingImpl, which passes
   * bindings-array slots in this exact sequence. Reordering either side would assign views to the
   * wrong fields.
   */
  protected ActivityChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, CountryView countryView, ImageView iconView, UserHeadImage headImage,
      ImageView secondIconView, ConstraintLayout containerLayout, View line3, View line4,
      RelativeLayout rootRelativeLayout, SexAgeView sexAgeView, BaseToolBar toolBar,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      NikeNameTextView nikeNameView, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView11, TextView remarksText, TextView textView9, TextView textView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.countryView = countryView;
    this.iconView = iconView;
    this.headImage = headImage;
    this.secondIconView = secondIconView;
    this.containerLayout = containerLayout;
    this.rootRelativeLayout = rootRelativeLayout;
    this.sexAgeView = sexAgeView;
    this.toolBar = toolBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.nikeNameView = nikeNameView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.remarksText = remarksText;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  /**
   * Implementations store the bean and request a rebind. The view text only changes once
   * executeBindings runs.
   */
  public abstract void setFriendBean(@Nullable FriendInfoBean friendBean);

  @Nullable
  public FriendInfoBean getFriendBean() {
    // Returns the stored field without triggering any binding.
    return mFriendBean;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to inflateInternal with the activity_chat_setting layout. attachToRoot decides
    // whether the result is added to root.
    return ViewDataBinding.<ActivityChatSettingBinding>inflateInternal(inflater, R.layout.activity_chat_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the root layout params are not applied.
    return ViewDataBinding.<ActivityChatSettingBinding>inflateInternal(inflater, R.layout.activity_chat_setting, null, false, component);
  }

  public static ActivityChatSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_chat_setting.
    return (ActivityChatSettingBinding)bind(component, view, R.layout.activity_chat_setting);
  }
}
