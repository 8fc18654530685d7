/*
 * Typed access to the fragment_feed_details_comment layout, whose only exposed view is a
 * RecyclerView. The static inflate and bind methods are the entry points. Inflation always goes
 * through ViewDataBinding.inflateInternal with R.layout.fragment_feed_details_comment, and binding
 * goes through the inherited bind with that id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_feed_details_comment; holds the views its screen uses.
 */
public abstract class FragmentFeedDetailsCommentBinding extends ViewDataBinding {
  /**
   * Set once from the view with id R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the RecyclerView found by the subclass and passes the field count up unchanged.
   */
  protected FragmentFeedDetailsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFeedDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree becomes a child of root.
    return ViewDataBinding.<FragmentFeedDetailsCommentBinding>inflateInternal(inflater, R.layout.fragment_feed_details_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentFeedDetailsCommentBinding>inflateInternal(inflater, R.layout.fragment_feed_details_comment, null, false, component);
  }

  public static FragmentFeedDetailsCommentBinding bind(@NonNull View view) {
    // For a view that has already been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedDetailsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the inherited bind returns to this layout's type.
    return (FragmentFeedDetailsCommentBinding)bind(component, view, R.layout.fragment_feed_details_comment);
  }
}
