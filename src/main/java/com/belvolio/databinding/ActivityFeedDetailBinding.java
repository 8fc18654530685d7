package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.room.view.gift.GiftShowView;
import com.belvolio.user.view.SendGiftPanel;
import com.google.android.material.appbar.AppBarLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.view.ClickTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of this layout that are kept as fields. The values come positionally from the
 * subclass, so the constructor's parameter list must match the subclass's cast list exactly.
 */
public abstract class ActivityFeedDetailBinding extends ViewDataBinding {
  @NonNull
  public final View view;

  @NonNull
  public final EditText editText;

  @NonNull
  public final GiftShowView giftShowView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final BGANinePhotoLayout ninePhotoLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SendGiftPanel sendGiftPanel;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final ClickTextView clickTextView;

  /**
   * Many parameters share a type: five ImageViews, seven TextViews, two RelativeLayouts and two
   * ConstraintLayouts. Swapping two of the same type still compiles but points a field at the
   * wrong view.
   */
  protected ActivityFeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View view, View view2, EditText editText, GiftShowView giftShowView, ImageView imageView,
      RoundedImageView roundedImageView, ImageView secondImageView, ImageView thirdImageView,
      ImageView fourthImageView, ImageView fifthImageView, AppBarLayout appBarLayout,
      ConstraintLayout constraintLayout2, LinearLayout linearLayout4, FrameLayout frameLayout,
      CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout,
      BGANinePhotoLayout ninePhotoLayout, RelativeLayout relativeLayout,
      RelativeLayout secondRelativeLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SendGiftPanel sendGiftPanel, BaseToolBar toolBar,
      TextView textView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView, TextView sixthTextView, TextView seventhTextView,
      ClickTextView clickTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
    this.editText = editText;
    this.giftShowView = giftShowView;
    this.imageView = imageView;
    this.roundedImageView = roundedImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
    this.ninePhotoLayout = ninePhotoLayout;
    // relativeLayout receives bindings[0], the root slot, so this class has no separate root
    // field.
    this.relativeLayout = relativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendGiftPanel = sendGiftPanel;
    this.toolBar = toolBar;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.clickTextView = clickTextView;
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View view) {
    // Uses the default component. The overloads that take a component explicitly are deprecated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind and both inflate overloads must pass the same id. If one of them is changed alone, bind
    // and inflate stop agreeing on the layout.
    return (ActivityFeedDetailBinding)bind(component, view, 2131492921);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedDetailBinding)inflateInternal(inflater, 2131492921, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so parent layout params from the
    // XML are ignored.
    return (ActivityFeedDetailBinding)inflateInternal(inflater, 2131492921, null, false, component);
  }
}
