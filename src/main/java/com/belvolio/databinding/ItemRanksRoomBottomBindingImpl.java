/*
 * Concrete binding for the room ranking item layout: mapBindings gathers 10 views by id, and the
 * private constructor casts them into the parent's parameter order. The only state is a dirty
 * flag, set by invalidateAll and cleared by executeBindings, because the layout has no variables
 * or observed fields.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemRanksRoomBottomBindingImpl extends ItemRanksRoomBottomBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 9; slot 0 is the root, used as rootLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Nine entries plus slot 0 give the 10 passed to mapBindings.
    sViewsWithIds.put(2131296742, 1);
    sViewsWithIds.put(2131296755, 2);
    sViewsWithIds.put(2131297029, 3);
    sViewsWithIds.put(2131298309, 4);
    sViewsWithIds.put(2131297017, 5);
    sViewsWithIds.put(2131297325, 6);
    sViewsWithIds.put(2131298306, 7);
    sViewsWithIds.put(2131298082, 8);
    sViewsWithIds.put(2131298310, 9);
  }

  // Non-zero while a rebind is pending.
  private long mDirtyFlags = -1;

  public ItemRanksRoomBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array from mapBindings goes straight into the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * With no expressions, a rebind only clears the flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true until the first executeBindings after construction or after invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The flag is set before requestRebind so the scheduled rebind finds it set.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Returns true for any id and keeps no value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * No fields are observed, so this never asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ItemRanksRoomBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The order follows the parent's parameters. For example, roundFrom is slot 3 and
    // roomOnlineView is slot 5, even though roomOnlineView is passed first.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (com.belvolio.widget.RoomOnlineView) bindings[5]
      , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (com.belvolio.widget.NikeNameTextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[9]
      );
    // Clears the root's plain tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first rebind; hasPendingBindings stays true until it runs.
    invalidateAll();
  }

}
