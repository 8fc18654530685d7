/*
 * Typed access to the fragment_feed_details_gift layout, exposing a single RecyclerView. Callers
 * use the static inflate or bind methods. Inflate goes to ViewDataBinding.inflateInternal with
 * R.layout.fragment_feed_details_gift, and bind goes to the inherited bind with that id. When no
 * component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;

/**
 * Binding for fragment_feed_details_gift; holds the views its screen uses.
 */
public abstract class FragmentFeedDetailsGiftBinding extends ViewDataBinding {
  /**
   * Taken from the view with id R.id.recycler_view and never reassigned.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the view the subclass found; the field count goes to ViewDataBinding as given.
   */
  protected FragmentFeedDetailsGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it also receives the tree when attachToRoot is true.
    return ViewDataBinding.<FragmentFeedDetailsGiftBinding>inflateInternal(inflater, R.layout.fragment_feed_details_gift, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached, with no parent to supply layout parameters.
    return ViewDataBinding.<FragmentFeedDetailsGiftBinding>inflateInternal(inflater, R.layout.fragment_feed_details_gift, null, false, component);
  }

  public static FragmentFeedDetailsGiftBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedDetailsGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of the inherited bind to this layout's type.
    return (FragmentFeedDetailsGiftBinding)bind(component, view, R.layout.fragment_feed_details_gift);
  }
}
