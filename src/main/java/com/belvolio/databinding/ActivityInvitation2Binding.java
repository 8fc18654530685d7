/*
 * Gives typed access to the activity_invitation2 layout. The constructor stores twenty views
 * handed to it: the top invite strip with its MarqueeView, the code, member, gold, diamond and
 * reward text views, and the share row. The static inflate and bind overloads produce an instance
 * from a LayoutInflater or from an existing view. All inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.activity_invitation2, and both bind paths end in
 * ViewDataBinding.bind, so the fields are filled however the binding is obtained.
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
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Binding for activity_invitation2; holds the views its screen uses.
 */
public abstract class ActivityInvitation2Binding extends ViewDataBinding {
  /**
   * Each view field is final, marked non-null and assigned exactly once in the constructor below.
   * The implementation casts slot 1 of its mapped array into this field, slot 2 into the next, and
   * so on down to btnShare at slot 20.
   */
  @NonNull
  public final LinearLayout topInviteLayout;

  /**
   * Typed as the marquee widget itself, so callers can use it without casting.
   */
  @NonNull
  public final MarqueeView marqueeTopInvite;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextView tvFillInviteCode;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvIndirectMember;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final TextView tvGoldMoney;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final TextView tvDiamondMoney;

  @NonNull
  public final TextView tvIndirectDiamondCount;

  @NonNull
  public final TextView tvIndirectRechargeGold;

  @NonNull
  public final TextView tvReceiveGoldCount;

  @NonNull
  public final TextView tvReceiveDiamondCount;

  @NonNull
  public final TextView tvReceiveReward;

  @NonNull
  public final TextView tvUpgradeDesc;

  /**
   * The share row's container, icon and text are held as separate fields, so callers reach each
   * one directly.
   */
  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView btnShare;

  /**
   * Argument order is the contract with the implementation. There are twenty positional views,
   * fifteen of them TextView, so swapping two TextView arguments still compiles but binds the
   * wrong view to a field.
   */
  protected ActivityInvitation2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topInviteLayout, MarqueeView marqueeTopInvite, TextView tvInviteCode, TextView tvCopyCode, TextView tvFillInviteCode, TextView tvMemberCount, TextView tvIndirectMember, TextView tvGoldCount, TextView tvGoldMoney, TextView tvDiamondCount, TextView tvDiamondMoney, TextView tvIndirectDiamondCount, TextView tvIndirectRechargeGold, TextView tvReceiveGoldCount, TextView tvReceiveDiamondCount, TextView tvReceiveReward, TextView tvUpgradeDesc, LinearLayout layoutShare, ImageView ivShare, TextView btnShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topInviteLayout = topInviteLayout;
    this.marqueeTopInvite = marqueeTopInvite;
    this.tvInviteCode = tvInviteCode;
    this.tvCopyCode = tvCopyCode;
    this.tvFillInviteCode = tvFillInviteCode;
    this.tvMemberCount = tvMemberCount;
    this.tvIndirectMember = tvIndirectMember;
    this.tvGoldCount = tvGoldCount;
    this.tvGoldMoney = tvGoldMoney;
    this.tvDiamondCount = tvDiamondCount;
    this.tvDiamondMoney = tvDiamondMoney;
    this.tvIndirectDiamondCount = tvIndirectDiamondCount;
    this.tvIndirectRechargeGold = tvIndirectRechargeGold;
    this.tvReceiveGoldCount = tvReceiveGoldCount;
    this.tvReceiveDiamondCount = tvReceiveDiamondCount;
    this.tvReceiveReward = tvReceiveReward;
    this.tvUpgradeDesc = tvUpgradeDesc;
    this.layoutShare = layoutShare;
    this.ivShare = ivShare;
    this.btnShare = btnShare;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the tree is added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static ActivityInvitation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching the new tree.
   */
  @NonNull
  public static ActivityInvitation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitation2Binding>inflateInternal(inflater, R.layout.activity_invitation2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInvitation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitation2Binding>inflateInternal(inflater, R.layout.activity_invitation2, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_invitation2; the cast assumes ViewDataBinding.bind
   * returned a binding for that layout.
   */
  public static ActivityInvitation2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitation2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvitation2Binding)bind(component, view, R.layout.activity_invitation2);
  }
}
