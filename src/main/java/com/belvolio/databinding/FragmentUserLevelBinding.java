/*
 * Gives callers a typed handle on one inflated user level layout: public final fields expose
 * selected views, and static inflate and bind methods create or attach an instance through the
 * data binding library. The shorter overloads fetch the default binding component and forward to
 * the deprecated overloads that take an explicit component. As a result, each path ends at
 * inflateInternal or the base bind, and every one of them uses the same layout id. The constructor
 * only stores the views it is handed; finding them in the hierarchy is the concrete subclass's
 * job.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.widget.RingHeadProgressBar;
import com.belvolio.widget.UserHeadImage;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract so callers can hold this type while the library supplies the concrete instance. Fields
 * are final and assigned once in the constructor, so a binding keeps pointing at the views of the
 * one hierarchy it was built for.
 */
public abstract class FragmentUserLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView effIcon2;

  @NonNull
  public final ImageView effIcon3;

  @NonNull
  public final ImageView imageEff;

  @NonNull
  public final UserHeadImage imagePortrait;

  @NonNull
  public final ImageView ivHalo;

  @NonNull
  public final ImageView ivHalo1;

  @NonNull
  public final ImageView ivHalo2;

  @NonNull
  public final ImageView ivHalo3;

  @NonNull
  public final RelativeLayout llUser;

  @NonNull
  public final RelativeLayout llUser1;

  @NonNull
  public final RelativeLayout llUser2;

  @NonNull
  public final RingHeadProgressBar progressCircle;

  @NonNull
  public final RecyclerView rvUserLevel;

  @NonNull
  public final SVGAImageView svgaEff;

  @NonNull
  public final SVGAImageView svgaEff1;

  @NonNull
  public final SVGAImageView svgaEff4;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc3;

  @NonNull
  public final TextView txtDesc4;

  @NonNull
  public final TextView txtDesc5;

  @NonNull
  public final TextView txtSignName;

  @NonNull
  public final TextView txtSignName1;

  @NonNull
  public final TextView txtSignName2;

  /**
   * Receives every candidate view in a fixed order that the subclass must match argument by
   * argument. A swapped position shows up as a ClassCastException in the subclass's casts or, for
   * two views of the same type, as a field holding the wrong view.
   */
  protected FragmentUserLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView effIcon, @NonNull ImageView effIcon1, @NonNull ImageView effIcon2,
      @NonNull ImageView effIcon3, @NonNull ImageView imageEff,
      @NonNull UserHeadImage imagePortrait, @NonNull ImageView imgLevelBg,
      @NonNull ImageView imgLevelBg1, @NonNull ImageView imgLevelBg2,
      @NonNull ImageView imgLevelBg3, @NonNull ImageView ivHalo, @NonNull ImageView ivHalo1,
      @NonNull ImageView ivHalo2, @NonNull ImageView ivHalo3,
      @NonNull ImageView ivLevelIcon, @NonNull ImageView ivLevelIcon1,
      @NonNull ImageView ivLevelIcon2,
      @NonNull LinearLayout llLevelUnlockTips, @NonNull LinearLayout llUnlockTips,
      @NonNull RelativeLayout llUser, @NonNull RelativeLayout llUser1,
      @NonNull RelativeLayout llUser2, @NonNull RingHeadProgressBar progressCircle,
      @NonNull RecyclerView rvUserLevel, @NonNull SVGAImageView svgaEff,
      @NonNull SVGAImageView svgaEff1, @NonNull SVGAImageView svgaEff4, @NonNull TextView txtDesc,
      @NonNull TextView txtDesc1, @NonNull TextView txtDesc2, @NonNull TextView txtDesc3,
      @NonNull TextView txtDesc4, @NonNull TextView txtDesc5, @NonNull TextView txtSignName,
      @NonNull TextView txtSignName1, @NonNull TextView txtSignName2,
      @NonNull TextView txtUnlockDesc0, @NonNull TextView txtUnlockDesc1,
      @NonNull TextView txtUnlockDesc2, @NonNull TextView txtUnlockDesc3,
      @NonNull TextView txtUserLevel) {
    // The base class gets the component, the root and the count of observed local fields before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.effIcon2 = effIcon2;
    this.effIcon3 = effIcon3;
    this.imageEff = imageEff;
    this.imagePortrait = imagePortrait;
    this.ivHalo = ivHalo;
    this.ivHalo1 = ivHalo1;
    this.ivHalo2 = ivHalo2;
    this.ivHalo3 = ivHalo3;
    this.llUser = llUser;
    this.llUser1 = llUser1;
    this.llUser2 = llUser2;
    this.progressCircle = progressCircle;
    this.rvUserLevel = rvUserLevel;
    this.svgaEff = svgaEff;
    this.svgaEff1 = svgaEff1;
    this.svgaEff4 = svgaEff4;
    this.txtDesc = txtDesc;
    this.txtDesc1 = txtDesc1;
    this.txtDesc3 = txtDesc3;
    this.txtDesc4 = txtDesc4;
    this.txtDesc5 = txtDesc5;
    this.txtSignName = txtSignName;
    this.txtSignName1 = txtSignName1;
    this.txtSignName2 = txtSignName2;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when no default component has been set; that null is
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must stay identical to the one in the parentless inflate and in bind, or the
    // three paths would resolve different layouts.
    return ViewDataBinding.<FragmentUserLevelBinding>inflateInternal(inflater, 2131493157, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view carries no parent-derived layout parameters until it
   * is added to a container.
   */
  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this equivalent to the three-argument form with no parent.
    return ViewDataBinding.<FragmentUserLevelBinding>inflateInternal(inflater, 2131493157, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentUserLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this layout's type for the given view.
    return (FragmentUserLevelBinding)bind(component, view, 2131493157);
  }
}
