/*
 * Exposes typed, non-null references to one layout's edit text, image view, container, list and
 * two text views, with static bind and inflate factories. The non-deprecated overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass a fixed
 * layout id to ViewDataBinding.bind or inflateInternal and cast the result to this type, so the id
 * and the type must correspond.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFeedSendBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Each field is assigned from its same-named parameter. textView and secondTextView share a
   * type, so the caller must pass them in this order; swapping them would compile but bind the
   * wrong views.
   */
  protected ActivityFeedSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageView, ConstraintLayout constraintLayout,
      RecyclerView recyclerView, TextView textView, TextView secondTextView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.secondTextView = secondTextView;
  }

  @NonNull
  public static ActivityFeedSendBinding bind(@NonNull View view) {
    // The default component may be null when none was set globally.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The same layout id is used by both inflate overloads; all three must change together.
    return (ActivityFeedSendBinding)bind(component, view, 2131492923);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedSendBinding)inflateInternal(inflater, 2131492923, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the tree detached; the caller adds getRoot() to a
    // container.
    return (ActivityFeedSendBinding)inflateInternal(inflater, 2131492923, null, false, component);
  }
}
