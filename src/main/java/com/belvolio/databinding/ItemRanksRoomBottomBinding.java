/*
 * Typed handle for a room ranking item layout: its fields expose the room cover, name, rank,
 * description, room id and online indicator. Static inflate and bind overloads either take a
 * component or fetch the default one and forward, so each call ends at inflateInternal or the base
 * bind. All of them use one shared layout id.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.RoomOnlineView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract so callers can hold this type while the library provides the instance; the final fields
 * are fixed at construction.
 */
public abstract class ItemRanksRoomBottomBinding extends ViewDataBinding {
  @NonNull
  public final RoomOnlineView roomOnlineView;

  @NonNull
  public final RoundedImageView roundFrom;

  /**
   * The Impl takes this from slot 0 and clears its tag, so it is the item's root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final NikeNameTextView txtFromName;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtRoomID;

  /**
   * The positions here must line up with the casts in the subclass; two ImageView parameters lead
   * the list, so a swap between them would not be caught.
   */
  protected ItemRanksRoomBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivTopUpLabel, @NonNull ImageView ivTopUpLabel1,
      @NonNull RoomOnlineView roomOnlineView, @NonNull RoundedImageView roundFrom,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout textView3, @NonNull TextView txtDesc,
      @NonNull NikeNameTextView txtFromName, @NonNull TextView txtRank, @NonNull TextView txtRoomID) {
    // The base class is initialised before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.roomOnlineView = roomOnlineView;
    this.roundFrom = roundFrom;
    this.rootLayout = rootLayout;
    this.txtDesc = txtDesc;
    this.txtFromName = txtFromName;
    this.txtRank = txtRank;
    this.txtRoomID = txtRoomID;
  }

  /**
   * Pass attachToRoot false for adapter rows; root then only contributes layout parameters.
   */
  @NonNull
  public static ItemRanksRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRanksRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the parentless inflate and bind so all paths use the same layout.
    return ViewDataBinding.<ItemRanksRoomBottomBinding>inflateInternal(inflater, 2131493323, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, with the default component, which may be null.
   */
  @NonNull
  public static ItemRanksRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRanksRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRanksRoomBottomBinding>inflateInternal(inflater, 2131493323, null, false, component);
  }

  /**
   * Binds an existing view of this layout without inflating a new one.
   */
  public static ItemRanksRoomBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRanksRoomBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding type.
    return (ItemRanksRoomBottomBinding)bind(component, view, 2131493323);
  }
}
