/*
 * Holds the ten views of layout fragment_noble as final fields that the subclass constructor sets
 * once; among them are two SVGAImageView animation views, two RecyclerViews and a plain View. The
 * static inflate and bind overloads inflate or bind R.layout.fragment_noble. The short ones pass
 * DataBindingUtil's default component to the deprecated long ones.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for fragment_noble; holds the views its screen uses.
 */
public abstract class FragmentNobleBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgaBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivNobleIcon;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView tvNobleName;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewUpgradeAward;

  @NonNull
  public final RecyclerView nobleRecyclerView;

  @NonNull
  public final RecyclerView rvPowers;

  /**
   * Parameter order matches slots 1 to 10 of the subclass. The two SVGAImageView, two ImageView,
   * three TextView and two RecyclerView parameters each share a type, so a swap among them still
   * compiles but puts views in the wrong fields.
   */
  protected FragmentNobleBinding(Object _bindingComponent, View _root, int _localFieldCount, SVGAImageView svgaBackground, ImageView imageView, ImageView ivNobleIcon, SVGAImageView svgaImageView, TextView tvNobleName, TextView firstText, TextView secondText, View viewUpgradeAward, RecyclerView nobleRecyclerView, RecyclerView rvPowers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaBackground = svgaBackground;
    this.imageView = imageView;
    this.ivNobleIcon = ivNobleIcon;
    this.svgaImageView = svgaImageView;
    this.tvNobleName = tvNobleName;
    this.firstText = firstText;
    this.secondText = secondText;
    this.viewUpgradeAward = viewUpgradeAward;
    this.nobleRecyclerView = nobleRecyclerView;
    this.rvPowers = rvPowers;
  }

  @NonNull
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params, and with attachToRoot true the inflated tree
    // is also added to it.
    return ViewDataBinding.<FragmentNobleBinding>inflateInternal(inflater, R.layout.fragment_noble, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNobleBinding>inflateInternal(inflater, R.layout.fragment_noble, null, false, component);
  }

  public static FragmentNobleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNobleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding by layout id means the view must be the root of fragment_noble.
    return (FragmentNobleBinding)bind(component, view, R.layout.fragment_noble);
  }
}
