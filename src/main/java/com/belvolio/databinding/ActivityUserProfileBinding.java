/*
 * Wraps one inflated layout as a typed object and exposes its root ConstraintLayout through the
 * rootLayout field. Every static factory ends in ViewDataBinding's bind or inflateInternal with
 * the same layout id, 2131492990. The overloads that take no component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads that do. The constructor receives
 * every mapped view from a subclass but keeps only rootLayout.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.view.gift.GiftShowView;
import com.belvolio.user.view.SendGiftPanel;
import com.belvolio.widget.like.TCHeartLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The views arrive in a fixed order, and the subclass must match that order when it casts
   * entries of its mapped array; swapping two View arguments still compiles but passes the wrong
   * view.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View statusBar, ConstraintLayout viewBg,
      FrameLayout bannerContainer, GiftShowView giftLeftView, TCHeartLayout heartLayout,
      SVGAImageView giftSvga, ImageView backIv, ImageView changeSkinIv, View lineFollow,
      View lineFans, View lineEnjoy, View lineAttribute, View viewFollow, View viewFans,
      View viewEnjoy, View viewAttribute, NestedScrollView profileNsv, View divider,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, SendGiftPanel giftPanel,
      SVGAImageView frameSvga, BaseToolBar globalToolbar, View statusGlobal,
      ImageView statusGlobalIv, View viewGlobal) {
    // ViewDataBinding sizes its per-field observer slots from _localFieldCount; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Only this view is kept; the other views passed in go out of scope when the constructor
    // returns.
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Same as the two-argument bind, but with the process-wide default component.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so all inflation paths
    // meet in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The library's bind resolves the binding registered for layout id 2131492990, and this cast
    // relies on that binding being of this type.
    return (ActivityUserProfileBinding)bind(component, rootView, 2131492990);
  }

  @Deprecated
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater attaches the inflated view to root only when attachToRoot is true; otherwise
    // root only supplies layout params.
    return (ActivityUserProfileBinding)inflateInternal(inflater, 2131492990, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag make this the detached form of the four-argument
    // inflate.
    return (ActivityUserProfileBinding)inflateInternal(inflater, 2131492990, null, false, component);
  }
}
