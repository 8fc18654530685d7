/*
 * Exposes typed, non-null references to the views of one layout. These include a profile row, text
 * and count views, a nine-photo grid, like and gift controls, a likes list, a comment box with a
 * send control, a gift panel and a gift animation view, all inside a pull-to-refresh container
 * under a toolbar. Static factories either inflate the layout or wrap an existing view. The
 * non-deprecated ones add DataBindingUtil's default component, and the deprecated ones pass one
 * fixed layout id to the library and cast the result to this type.
 */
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
 * Fields are filled once in the constructor and never reassigned, so callers can hold them for the
 * binding's lifetime.
 */
public abstract class ActivityFeedDetailBinding extends ViewDataBinding {
  @NonNull
  public final View likeDivider;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final GiftShowView giftAnimView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeList;

  @NonNull
  public final ImageView ivUserType;

  /**
   * Receives bindings[3] from the subclass, a CoordinatorLayout nested under the root rather than
   * the root itself.
   */
  @NonNull
  public final CoordinatorLayout feedContainer;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final BGANinePhotoLayout ninePhotoLayout;

  /**
   * This is the layout root: the subclass passes bindings[0] here and clears its tag.
   */
  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView rvLikes;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SendGiftPanel giftPanel;

  /**
   * Receives bindings[1], the first id in the subclass's table.
   */
  @NonNull
  public final BaseToolBar titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Receives bindings[27], a ClickTextView rather than a plain TextView.
   */
  @NonNull
  public final ClickTextView tvSend;

  /**
   * Arguments arrive as cast bindings entries in this exact order, and each assignment below picks
   * its parameter by name. For example, likeDivider takes the first View (bindings[21]) and
   * etComment takes the EditText (bindings[26]). Seven TextView and five ImageView parameters
   * share types, so reordering any of them on one side only compiles but swaps views silently.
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
    this.likeDivider = view;
    this.etComment = editText;
    this.giftAnimView = giftShowView;
    this.ivGift = imageView;
    this.ivAvatar = roundedImageView;
    this.ivMore = secondImageView;
    this.ivLike = thirdImageView;
    this.ivLikeList = fourthImageView;
    this.ivUserType = fifthImageView;
    this.feedContainer = coordinatorLayout;
    this.noticeLayout = linearLayout;
    this.ninePhotoLayout = ninePhotoLayout;
    this.statusLayout = relativeLayout;
    this.bottomLayout = secondRelativeLayout;
    this.rvLikes = recyclerView;
    this.refreshLayout = refreshLayout;
    this.giftPanel = sendGiftPanel;
    this.titleBar = toolBar;
    this.tvContent = textView;
    this.tvTime = secondTextView;
    this.tvReplyCount = thirdTextView;
    this.tvGiftCount = fourthTextView;
    this.tvNickName = fifthTextView;
    this.tvNotice = sixthTextView;
    this.tvLikeCount = seventhTextView;
    this.tvSend = clickTextView;
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View view) {
    // getDefaultComponent returns the globally set component, or null when none was set.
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
    // Uses the same layout id as both inflate overloads below; the cast succeeds only if that id
    // maps to this binding type.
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
    // A null parent and attachToRoot false yield a detached tree whose root has no parent layout
    // params; the caller attaches getRoot() itself.
    return (ActivityFeedDetailBinding)inflateInternal(inflater, 2131492921, null, false, component);
  }
}
