/*
 * Typed handle for one ranking list item layout: public fields expose its avatar, name,
 * description and rank views. Static inflate and bind methods reach the data binding library
 * through default-component overloads that forward to explicit-component ones. Every path ends at
 * inflateInternal or the base bind, and all of them use the same layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.OnlineView;
import com.belvolio.widget.UserHeadImage;

/**
 * Abstract so callers hold this type while the library supplies the concrete instance. The final
 * fields are set once, in the constructor.
 */
public abstract class ItemRanksCpDailyBottomBinding extends ViewDataBinding {
  @NonNull
  public final UserHeadImage roundFrom;

  @NonNull
  public final UserHeadImage roundFrom1;

  /**
   * The Impl fills this from slot 0 and clears its tag, so it is the item's root container.
   */
  @NonNull
  public final ConstraintLayout ssItemRv;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final NikeNameTextView txtFromName;

  @NonNull
  public final NikeNameTextView txtFromName1;

  @NonNull
  public final TextView txtRank;

  /**
   * The parameter order is a contract with the subclass, which casts its bindings array into
   * exactly these positions.
   */
  protected ItemRanksCpDailyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivGroupOnMicImage, @NonNull ImageView ivGroupOnMicImage1,
      @NonNull OnlineView ivTartCenter, @NonNull OnlineView ivTartCenter1,
      @NonNull UserHeadImage roundFrom, @NonNull UserHeadImage roundFrom1,
      @NonNull LinearLayout rootLayout, @NonNull ConstraintLayout ssItemRv,
      @NonNull TextView txtDesc, @NonNull TextView txtDesc1, @NonNull TextView txtDesc2,
      @NonNull NikeNameTextView txtFromName, @NonNull NikeNameTextView txtFromName1,
      @NonNull TextView txtRank) {
    // The base class is initialised with the component, root and observed field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.roundFrom = roundFrom;
    this.roundFrom1 = roundFrom1;
    this.ssItemRv = ssItemRv;
    this.txtDesc = txtDesc;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtFromName = txtFromName;
    this.txtFromName1 = txtFromName1;
    this.txtRank = txtRank;
  }

  /**
   * With attachToRoot false, which suits list adapters, root only provides layout parameters and
   * the caller attaches the view.
   */
  @NonNull
  public static ItemRanksCpDailyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRanksCpDailyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the ones in the parentless inflate and in bind so that all paths
    // resolve the same layout.
    return ViewDataBinding.<ItemRanksCpDailyBottomBinding>inflateInternal(inflater, 2131493315, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the default component may be null and is passed through as is.
   */
  @NonNull
  public static ItemRanksCpDailyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRanksCpDailyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRanksCpDailyBottomBinding>inflateInternal(inflater, 2131493315, null, false, component);
  }

  /**
   * Attaches to an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemRanksCpDailyBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksCpDailyBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding of this layout type for the view.
    return (ItemRanksCpDailyBottomBinding)bind(component, view, 2131493315);
  }
}
