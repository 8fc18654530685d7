/*
 * Typed handle for a ranking item layout that shows a user's head picture, frame, level, badges,
 * nickname and total value. Its fields expose those views, and static inflate and bind methods go
 * through the data binding library. The overloads without a component fetch the default one and
 * forward, so every entry point ends at inflateInternal or the base bind with a single layout id.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.OnlineView;
import com.belvolio.widget.UserHeadImage;

/**
 * Callers use this abstract type; the final view fields are fixed at construction and tie the
 * binding to one hierarchy.
 */
public abstract class ItemRanksRichDailyBottomBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView fansLayout;

  @NonNull
  public final ImageView imgHeadFrame;

  @NonNull
  public final UserHeadImage imgHeadPic;

  @NonNull
  public final ImageView ivTopUpLabel;

  @NonNull
  public final LevelView levelView;

  /**
   * The Impl fills this from slot 0 and clears its tag, so it is the item's root view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView txtBottomTips;

  @NonNull
  public final NikeNameTextView txtNikeName;

  @NonNull
  public final TextView txtTotalValue;

  @NonNull
  public final TextView txtVip;

  /**
   * The subclass must pass views in exactly this order; two ImageView parameters next to each
   * other would accept a swap without any cast failure.
   */
  protected ItemRanksRichDailyBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView fansImage, @NonNull BadgeView fansLayout,
      @NonNull ImageView imgFans, @NonNull ImageView imgHeadFrame,
      @NonNull OnlineView imgHeadOnlineStatus, @NonNull UserHeadImage imgHeadPic,
      @NonNull ImageView imgHeadSex, @NonNull ImageView ivTopUpLabel,
      @NonNull LevelView levelView, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout txtBottom, @NonNull TextView txtBottomTips,
      @NonNull NikeNameTextView txtNikeName, @NonNull TextView txtTotalValue,
      @NonNull TextView txtVip) {
    // The base class is set up first with the component, root and observed field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.fansLayout = fansLayout;
    this.imgHeadFrame = imgHeadFrame;
    this.imgHeadPic = imgHeadPic;
    this.ivTopUpLabel = ivTopUpLabel;
    this.levelView = levelView;
    this.rootLayout = rootLayout;
    this.txtBottomTips = txtBottomTips;
    this.txtNikeName = txtNikeName;
    this.txtTotalValue = txtTotalValue;
    this.txtVip = txtVip;
  }

  /**
   * For list rows, pass attachToRoot false so root only supplies layout parameters and the adapter
   * attaches the view.
   */
  @NonNull
  public static ItemRanksRichDailyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRanksRichDailyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must equal the one used by the parentless inflate and by bind.
    return ViewDataBinding.<ItemRanksRichDailyBottomBinding>inflateInternal(inflater, 2131493322, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent-derived layout parameters are applied.
   */
  @NonNull
  public static ItemRanksRichDailyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRanksRichDailyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRanksRichDailyBottomBinding>inflateInternal(inflater, 2131493322, null, false, component);
  }

  /**
   * Binds to an existing view of this layout rather than inflating a new one.
   */
  public static ItemRanksRichDailyBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksRichDailyBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this layout type for the view.
    return (ItemRanksRichDailyBottomBinding)bind(component, view, 2131493322);
  }
}
