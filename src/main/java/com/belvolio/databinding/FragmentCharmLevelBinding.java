/*
 * Wraps one inflated layout and exposes 13 of the 24 views its constructor receives as public
 * fields. The field names differ from the parameter names, so which view a field holds is set by
 * the assignments in the constructor, not by its name. Every factory targets layout id 2131493106,
 * and the overloads without a component use DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.RingHeadProgressBar;
import com.belvolio.widget.UserHeadImage;

public abstract class FragmentCharmLevelBinding extends ViewDataBinding {
  /**
   * Holds the civCharmHead argument.
   */
  @NonNull
  public final UserHeadImage userHead;

  /**
   * Holds the levelImage argument, the only ImageView parameter that is stored.
   */
  @NonNull
  public final ImageView charmIcon;

  /**
   * Holds the rhsb argument.
   */
  @NonNull
  public final RingHeadProgressBar progressBar;

  /**
   * Holds the rvLevel argument.
   */
  @NonNull
  public final RecyclerView levelRecycler;

  /**
   * Holds the rvRank argument.
   */
  @NonNull
  public final RecyclerView rankRecycler;

  /**
   * Holds tvAmountSecond. The three nickname fields take tvAmountSecond, tvAmountThird and
   * tvAmountTop, in that order.
   */
  @NonNull
  public final NikeNameTextView nickNameTop;

  /**
   * Holds tvAmountThird.
   */
  @NonNull
  public final NikeNameTextView nickNameSecond;

  /**
   * Holds tvAmountTop.
   */
  @NonNull
  public final NikeNameTextView nickNameThird;

  /**
   * Holds the tvDays argument.
   */
  @NonNull
  public final TextView levelText;

  /**
   * Holds the tvHour argument.
   */
  @NonNull
  public final TextView charmText;

  /**
   * Holds the tvLevel argument.
   */
  @NonNull
  public final TextView rankText;

  /**
   * Holds the tvNumberCharm argument.
   */
  @NonNull
  public final TextView expText;

  /**
   * Holds the tvSecond argument.
   */
  @NonNull
  public final TextView nextLevelText;

  /**
   * Eleven parameters, among them bgCard, levelTv, tvMin and tvRankLevel, are not stored, so they
   * cannot be reached through this binding.
   */
  protected FragmentCharmLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgCard, ImageView bgCharmProgress, UserHeadImage civCharmHead,
      ImageView ivSecondIcon, ImageView ivThirdIcon, ImageView ivTopIcon, ImageView ivUpIcon,
      ImageView levelImage, LinearLayout levelLayout, LinearLayout llRankTab,
      RingHeadProgressBar rhsb, RecyclerView rvLevel, RecyclerView rvRank,
      NikeNameTextView tvAmountSecond, NikeNameTextView tvAmountThird, NikeNameTextView tvAmountTop,
      TextView levelTv, TextView tvDays, TextView tvHour, TextView tvLevel, TextView tvMin,
      TextView tvNumberCharm, TextView tvSecond, TextView tvRankLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userHead = civCharmHead;
    this.charmIcon = levelImage;
    this.progressBar = rhsb;
    this.levelRecycler = rvLevel;
    this.rankRecycler = rvRank;
    this.nickNameTop = tvAmountSecond;
    this.nickNameSecond = tvAmountThird;
    this.nickNameThird = tvAmountTop;
    this.levelText = tvDays;
    this.charmText = tvHour;
    this.rankText = tvLevel;
    this.expText = tvNumberCharm;
    this.nextLevelText = tvSecond;
  }

  @NonNull
  public static FragmentCharmLevelBinding bind(@NonNull View rootView) {
    // Binds with the default component.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCharmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that inflation always ends in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCharmLevelBinding bind(@NonNull View rootView, @Nullable Object component) {
    // The cast relies on layout 2131493106 resolving to a binding of this type.
    return (FragmentCharmLevelBinding)bind(component, rootView, 2131493106);
  }

  @Deprecated
  @NonNull
  public static FragmentCharmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params; the view joins it only when attachToRoot is true.
    return (FragmentCharmLevelBinding)inflateInternal(inflater, 2131493106, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCharmLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCharmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the view is returned detached.
    return (FragmentCharmLevelBinding)inflateInternal(inflater, 2131493106, null, false, component);
  }
}
