/*
 * Wraps one inflated dialog layout as a typed object and keeps only its root RelativeLayout as the
 * field rootLayout. Every factory ends in ViewDataBinding.bind or inflateInternal with layout id
 * 2131493068. The overloads without a component supply DataBindingUtil's default component and
 * delegate to the deprecated variants. The constructor accepts the full set of views from a
 * subclass but stores only the root.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.view.ClickImageView;
import com.lee.module_base.view.RtlViewPager;
import com.sunfusheng.marqueeview.MarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DialogLuckyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Parameter order is the contract with the subclass, which casts array entries by position.
   * Swapping two arguments of the same type, such as cb1 and cb99 or any two TextViews, compiles
   * but stores or passes the wrong view.
   */
  protected DialogLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, CheckBox cb1, CheckBox cb99, ConstraintLayout clClassify,
      ImageView imAvatar1, ImageView imAvatar2, ClickImageView imageClassifyHelp,
      FrameLayout fragmentCotain, RelativeLayout layoutAmount, RelativeLayout layoutAmount99,
      RelativeLayout layoutBattle, View line, LinearLayout llCommen,
      RelativeLayout rlBettingInformation, MagicIndicator tabLayout, TextView tvAmount1,
      TextView tvAmount999, TextView tvBattleAmount, TextView tvBattleNumber,
      TextView tvBattleResult, TextView tvClassifyTitle, MarqueeView tvMessage, ImageView tvName1,
      RtlViewPager viewPager) {
    // The subclass in this package passes 0 for the local field count, so no observer slots are
    // allocated.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogLuckyBinding bind(@NonNull View rootView) {
    // Uses the default component and forwards to the deprecated two-argument bind.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument inflate, so every inflation path meets in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLuckyBinding bind(@NonNull View rootView, @Nullable Object component) {
    // Resolves the binding registered for layout id 2131493068; the cast depends on that binding
    // being of this type.
    return (DialogLuckyBinding)bind(component, rootView, 2131493068);
  }

  @Deprecated
  @NonNull
  public static DialogLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return (DialogLuckyBinding)inflateInternal(inflater, 2131493068, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and a false attach flag returns a detached view whose root layout
    // params are not resolved.
    return (DialogLuckyBinding)inflateInternal(inflater, 2131493068, null, false, component);
  }
}
