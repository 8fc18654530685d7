/*
 * Creates or attaches the typed binding for the activity_message_assistant layout, exposing its
 * toolbar and three Switch views as final fields. The inflate and bind overloads all pass through
 * to ViewDataBinding with R.layout.activity_message_assistant, using the library's default
 * component unless one is given. The subclass fills the four fields from slots 1 to 4 of the
 * mapBindings array, one slot per registered id. The binding applies no state to the switches, so
 * reading and setting their checked state is left to callers.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * Binding for activity_message_assistant; holds the views its screen uses.
 */
public abstract class ActivityMessageAssistantBinding extends ViewDataBinding {
  /**
   * Slot 1, the view whose id is toolbar.
   */
  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Slot 2, the view whose id is switch_like.
   */
  @NonNull
  public final Switch switchLike;

  /**
   * Slot 3, the view whose id is switch_reply.
   */
  @NonNull
  public final Switch switchReply;

  /**
   * Slot 4, the view whose id is switch_gift.
   */
  @NonNull
  public final Switch switchGift;

  /**
   * The parameter order must match the subclass's slot order, because it passes slots 1 to 4 in
   * this order.
   */
  protected ActivityMessageAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseToolBar toolbar, Switch switchLike, Switch switchReply, Switch switchGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.switchLike = switchLike;
    this.switchReply = switchReply;
    this.switchGift = switchGift;
  }

  @NonNull
  public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates; attachToRoot decides whether the tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_message_assistant and returns its binding, cast
    // through the type argument.
    return ViewDataBinding.<ActivityMessageAssistantBinding>inflateInternal(inflater, R.layout.activity_message_assistant, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageAssistantBinding>inflateInternal(inflater, R.layout.activity_message_assistant, null, false, component);
  }

  /**
   * Expects the root of an inflated activity_message_assistant layout, since the lookup uses that
   * layout id.
   */
  public static ActivityMessageAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageAssistantBinding)bind(component, view, R.layout.activity_message_assistant);
  }
}
