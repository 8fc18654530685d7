/*
 * Defines the typed holder for the views of the fragment_room_lucky_rank layout and the static
 * factories that create it. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_room_lucky_rank, and the bind overloads reach the inherited bind with the same
 * id. The short overloads supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take a component.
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

/**
 * Binding for fragment_room_lucky_rank; holds the views its screen uses.
 */
public abstract class FragmentRoomLuckyRankBinding extends ViewDataBinding {
  /**
   * The five view fields are final and assigned once by the constructor, which does not check them
   * for null.
   */
  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  /**
   * Views arrive by position; the three TextViews share a type, so swapping them would compile yet
   * bind the wrong views.
   */
  protected FragmentRoomLuckyRankBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rankList, TextView rankText, ImageView avatar, TextView nameText, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankList = rankList;
    this.rankText = rankText;
    this.avatar = avatar;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  @NonNull
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A true attachToRoot adds the inflated tree to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the null-parent, unattached overload, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomLuckyRankBinding>inflateInternal(inflater, R.layout.fragment_room_lucky_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomLuckyRankBinding>inflateInternal(inflater, R.layout.fragment_room_lucky_rank, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view is expected to be the root of
   * fragment_room_lucky_rank.
   */
  public static FragmentRoomLuckyRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomLuckyRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the inherited bind returns a binding of this type for this layout id.
    return (FragmentRoomLuckyRankBinding)bind(component, view, R.layout.fragment_room_lucky_rank);
  }
}
