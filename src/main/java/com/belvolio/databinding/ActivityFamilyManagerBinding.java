/*
 * Holds non-null references to seven views of one layout: an edit text, image views, a list, a
 * pull-to-refresh container and a text view. It also offers static bind and inflate factories for
 * that layout. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones. Those pass one fixed layout id to the library and cast what it
 * returns to this type, so a mismatched id surfaces as a ClassCastException at the call site.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityFamilyManagerBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  /**
   * Parameter order is the contract with the subclass: each argument is the cast bindings entry in
   * the matching position, for example imageView receives bindings[1] and recyclerView receives
   * bindings[7]. Reordering the two same-typed ImageView parameters on one side only would swap
   * them silently, with no compile error.
   */
  protected ActivityFamilyManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, ImageView imageView,
      RoundedImageView roundedImageView, ImageView secondImageView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.roundedImageView = roundedImageView;
    this.secondImageView = secondImageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityFamilyManagerBinding bind(@NonNull View view) {
    // Uses the global default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // bind checks the view against the same layout id that both inflate overloads below use; the
    // three must stay equal for the cast to hold.
    return (ActivityFamilyManagerBinding)bind(component, view, 2131492919);
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFamilyManagerBinding)inflateInternal(inflater, 2131492919, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds a detached tree; the caller must add getRoot()
    // to a container itself.
    return (ActivityFamilyManagerBinding)inflateInternal(inflater, 2131492919, null, false, component);
  }
}
