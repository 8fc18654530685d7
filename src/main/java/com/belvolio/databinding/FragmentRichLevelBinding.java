/*
 * Defines the typed holder for the views of the fragment_rich_level layout and the static
 * factories that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_rich_level. Every bind overload ends in the inherited bind with the same
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take a component, and those do the actual work.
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

import com.belvolio.R;
import com.belvolio.widget.RingHeadProgressBar;
import com.belvolio.widget.UserHeadImage;

/**
 * Binding for fragment_rich_level; holds the views its screen uses.
 */
public abstract class FragmentRichLevelBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor; the constructor stores whatever it
   * is given, so NonNull here states a contract rather than a check.
   */
  @NonNull
  public final UserHeadImage headView;

  @NonNull
  public final RingHeadProgressBar progressLevel;

  @NonNull
  public final ImageView ivRichLevel;

  @NonNull
  public final TextView tvRiches;

  @NonNull
  public final TextView tvStartLevel;

  @NonNull
  public final TextView tvStartScore;

  @NonNull
  public final TextView tvEndLevel;

  @NonNull
  public final TextView tvEndScore;

  @NonNull
  public final RecyclerView rvLevelRange;

  @NonNull
  public final RecyclerView rvLevelIcons;

  /**
   * Views are taken by position, so a subclass that swapped two arguments of the same type, such
   * as two of the four TextViews, would still compile but wire the wrong views.
   */
  protected FragmentRichLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, UserHeadImage headView, RingHeadProgressBar progressLevel, ImageView ivRichLevel, TextView tvRiches, TextView tvStartLevel, TextView tvStartScore, TextView tvEndLevel, TextView tvEndScore, RecyclerView rvLevelRange, RecyclerView rvLevelIcons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.progressLevel = progressLevel;
    this.ivRichLevel = ivRichLevel;
    this.tvRiches = tvRiches;
    this.tvStartLevel = tvStartLevel;
    this.tvStartScore = tvStartScore;
    this.tvEndLevel = tvEndLevel;
    this.tvEndScore = tvEndScore;
    this.rvLevelRange = rvLevelRange;
    this.rvLevelIcons = rvLevelIcons;
  }

  @NonNull
  public static FragmentRichLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRichLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and no attachment, so
    // the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRichLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRichLevelBinding>inflateInternal(inflater, R.layout.fragment_rich_level, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRichLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRichLevelBinding>inflateInternal(inflater, R.layout.fragment_rich_level, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the view is expected to be the
   * root of fragment_rich_level.
   */
  public static FragmentRichLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRichLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the inherited bind returns a binding of this type for this layout
    // id.
    return (FragmentRichLevelBinding)bind(component, view, R.layout.fragment_rich_level);
  }
}
