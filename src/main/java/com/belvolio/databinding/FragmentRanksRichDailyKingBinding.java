/*
 * Typed handle for fragment_ranks_rich_daily_king: two lists and a refresh wrapper. The inflate
 * and bind overloads all pass this layout id to the library, which creates the concrete subclass.
 * That subclass's constructor sets the three fields here once. The non-deprecated overloads differ
 * only in supplying the default binding component.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_ranks_rich_daily_king; holds the views its screen uses.
 */
public abstract class FragmentRanksRichDailyKingBinding extends ViewDataBinding {
  /**
   * One of the two lists in this layout; it is a different view from recyclerView, though both
   * share the same type.
   */
  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The zero field count tells the base class that no observable values need listeners.
   */
  protected FragmentRanksRichDailyKingBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rankList, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRanksRichDailyKingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRanksRichDailyKingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRanksRichDailyKingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksRichDailyKingBinding>inflateInternal(inflater, R.layout.fragment_ranks_rich_daily_king, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRanksRichDailyKingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRanksRichDailyKingBinding>inflateInternal(inflater, R.layout.fragment_ranks_rich_daily_king, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_ranks_rich_daily_king layout.
   */
  public static FragmentRanksRichDailyKingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRanksRichDailyKingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRanksRichDailyKingBinding)bind(component, view, R.layout.fragment_ranks_rich_daily_king);
  }
}
