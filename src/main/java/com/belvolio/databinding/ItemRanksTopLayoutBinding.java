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
import com.belvolio.widget.OnlineView;
import com.belvolio.widget.UserHeadImage;

/**
 * Binding for item_ranks_top_layout; holds every view its implementation maps.
 */
public abstract class ItemRanksTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final BadgeView bvBadge;

  @NonNull
  public final ImageView charmLevelIcon;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final OnlineView headOnline;

  @NonNull
  public final UserHeadImage headView;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final NikeNameTextView tvNickname;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View viewBg;

  protected ItemRanksTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgImage, BadgeView bvBadge, ImageView charmLevelIcon, ImageView crownImage, ImageView frameImage, OnlineView headOnline, UserHeadImage headView, ImageView ivNoble, ImageView ivSex, LinearLayout levelLayout, LevelView levelView, LinearLayout nameLayout, TextView rankText, NikeNameTextView tvNickname, TextView tvScore, TextView tvUserId, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.bvBadge = bvBadge;
    this.charmLevelIcon = charmLevelIcon;
    this.crownImage = crownImage;
    this.frameImage = frameImage;
    this.headOnline = headOnline;
    this.headView = headView;
    this.ivNoble = ivNoble;
    this.ivSex = ivSex;
    this.levelLayout = levelLayout;
    this.levelView = levelView;
    this.nameLayout = nameLayout;
    this.rankText = rankText;
    this.tvNickname = tvNickname;
    this.tvScore = tvScore;
    this.tvUserId = tvUserId;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ItemRanksTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRanksTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanksTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksTopLayoutBinding>inflateInternal(inflater, R.layout.item_ranks_top_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRanksTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRanksTopLayoutBinding>inflateInternal(inflater, R.layout.item_ranks_top_layout, null, false, component);
  }

  public static ItemRanksTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRanksTopLayoutBinding)bind(component, view, R.layout.item_ranks_top_layout);
  }
}
