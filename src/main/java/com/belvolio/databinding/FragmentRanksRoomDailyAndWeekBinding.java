/*
 * Typed handle for fragment_ranks_room_daily_and_week: a rank list and bottomBar, the nested
 * binding of an included bottom layout. All inflate and bind overloads pass this layout id to the
 * library, which creates the concrete subclass. That subclass stores both parts here. The
 * non-deprecated overloads only supply the default binding component.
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
 * Binding for fragment_ranks_room_daily_and_week; holds the views its screen uses.
 */
public abstract class FragmentRanksRoomDailyAndWeekBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rankList;

  /**
   * This is a binding, not a view; the included layout's views are reached through its own fields.
   */
  @NonNull
  public final ItemRanksRoomBottomBinding bottomBar;

  protected FragmentRanksRoomDailyAndWeekBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rankList, ItemRanksRoomBottomBinding bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankList = rankList;
    this.bottomBar = bottomBar;
    // Makes this binding the container of bottomBar, so the library routes the nested binding's
    // rebind requests through this one.
    setContainedBinding(this.bottomBar);
  }

  @NonNull
  public static FragmentRanksRoomDailyAndWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRanksRoomDailyAndWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRanksRoomDailyAndWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksRoomDailyAndWeekBinding>inflateInternal(inflater, R.layout.fragment_ranks_room_daily_and_week, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRanksRoomDailyAndWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksRoomDailyAndWeekBinding>inflateInternal(inflater, R.layout.fragment_ranks_room_daily_and_week, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_ranks_room_daily_and_week layout.
   */
  public static FragmentRanksRoomDailyAndWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRanksRoomDailyAndWeekBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRanksRoomDailyAndWeekBinding)bind(component, view, R.layout.fragment_ranks_room_daily_and_week);
  }
}
