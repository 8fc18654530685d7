/*
 * Holds the views of the family-editing screen as public final fields for the screen's code to
 * use. The fields are set once, in the constructor, from views that the subclass pulls out of its
 * slot array in a fixed order. The static inflate and bind overloads are the usual ways to get an
 * instance. The short overloads add the default component and pass through to the deprecated
 * overloads, which inflate or bind R.layout.activity_update_family.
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
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * Binding for activity_update_family; holds the views its screen uses.
 */
public abstract class ActivityUpdateFamilyBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar titleBar;

  /**
   * Filled from slot 2, the view with ID cl_root. The layout's root is a separate ConstraintLayout
   * that only the subclass keeps.
   */
  @NonNull
  public final LinearLayout clRoot;

  /**
   * The head, name, slogan, join-type, member and admin rows each come as a LinearLayout container
   * with a view inside it. The container and the view are separate fields, so each can be handled
   * on its own.
   */
  @NonNull
  public final LinearLayout layoutFamilyHead;

  @NonNull
  public final ImageView ivFamilyHead;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final LinearLayout layoutSlogan;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final LinearLayout layoutJoinType;

  @NonNull
  public final TextView tvJoinType;

  @NonNull
  public final LinearLayout layoutMemberManage;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final LinearLayout layoutAdminManage;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final TextView tvExitFamily;

  /**
   * The parameter order is the contract with the subclass, which passes bindings[1] through
   * bindings[15] in exactly this order. Swapping two parameters of the same type would compile but
   * bind the wrong views.
   */
  protected ActivityUpdateFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar titleBar, LinearLayout clRoot, LinearLayout layoutFamilyHead, ImageView ivFamilyHead, LinearLayout layoutName, TextView tvFamilyName, LinearLayout layoutSlogan, TextView tvSlogan, LinearLayout layoutJoinType, TextView tvJoinType, LinearLayout layoutMemberManage, TextView tvMemberCount, LinearLayout layoutAdminManage, TextView tvApplyCount, TextView tvExitFamily) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.clRoot = clRoot;
    this.layoutFamilyHead = layoutFamilyHead;
    this.ivFamilyHead = ivFamilyHead;
    this.layoutName = layoutName;
    this.tvFamilyName = tvFamilyName;
    this.layoutSlogan = layoutSlogan;
    this.tvSlogan = tvSlogan;
    this.layoutJoinType = layoutJoinType;
    this.tvJoinType = tvJoinType;
    this.layoutMemberManage = layoutMemberManage;
    this.tvMemberCount = tvMemberCount;
    this.layoutAdminManage = layoutAdminManage;
    this.tvApplyCount = tvApplyCount;
    this.tvExitFamily = tvExitFamily;
  }

  @NonNull
  public static ActivityUpdateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. When attachToRoot is true, the new tree is added to root before the
    // binding is returned.
    return ViewDataBinding.<ActivityUpdateFamilyBinding>inflateInternal(inflater, R.layout.activity_update_family, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateFamilyBinding>inflateInternal(inflater, R.layout.activity_update_family, null, false, component);
  }

  /**
   * Uses the default component. The view must be one inflated from activity_update_family.
   */
  public static ActivityUpdateFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityUpdateFamilyBinding)bind(component, view, R.layout.activity_update_family);
  }
}
