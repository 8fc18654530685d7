/*
 * Concrete binding for the ranking item layout: mapBindings collects 14 views into slots using the
 * id table, and the private constructor casts them into the parent's constructor order. Having no
 * variables or observed fields, it tracks only a dirty flag. invalidateAll sets that flag,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemRanksCpDailyBottomBindingImpl extends ItemRanksCpDailyBottomBinding {
  /**
   * With no included layouts, mapBindings resolves only the ids listed in sViewsWithIds.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots; slot 0 is absent because it becomes ssItemRv.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 13 plus slot 0 make the 14 passed to mapBindings; that count must grow with this
    // table.
    sViewsWithIds.put(2131296755, 1);
    sViewsWithIds.put(2131297029, 2);
    sViewsWithIds.put(2131297017, 3);
    sViewsWithIds.put(2131298306, 4);
    sViewsWithIds.put(2131298082, 5);
    sViewsWithIds.put(2131297195, 6);
    sViewsWithIds.put(2131297946, 7);
    sViewsWithIds.put(2131296764, 8);
    sViewsWithIds.put(2131298309, 9);
    sViewsWithIds.put(2131297030, 10);
    sViewsWithIds.put(2131297021, 11);
    sViewsWithIds.put(2131298307, 12);
    sViewsWithIds.put(2131298083, 13);
  }

  // Non-zero while a rebind is pending.
  private long mDirtyFlags = -1;

  public ItemRanksCpDailyBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array from mapBindings is consumed immediately by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  /**
   * There is nothing to evaluate, so a rebind only marks the binding clean under the shared
   * monitor.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Stays true from construction until the first executeBindings, and again after each
   * invalidateAll.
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
   * Marks the binding dirty before requestRebind, so an immediate rebind still finds the flag set.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Returns true for any id and value without keeping the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * With a local field count of 0, no observed field can request a rebind through this method.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ItemRanksCpDailyBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The order matches the parent's parameters, not the slots. For example, ivGroupOnMicImage is
    // slot 1, roundFrom is slot 2 and ivTartCenter is slot 3.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[8]
      , (com.belvolio.widget.OnlineView) bindings[3]
      , (com.belvolio.widget.OnlineView) bindings[11]
      , (com.belvolio.widget.UserHeadImage) bindings[2]
      , (com.belvolio.widget.UserHeadImage) bindings[10]
      , (android.widget.LinearLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[13]
      , (com.belvolio.widget.NikeNameTextView) bindings[4]
      , (com.belvolio.widget.NikeNameTextView) bindings[12]
      , (android.widget.TextView) bindings[9]
      );
    // ssItemRv is slot 0, the root, so its plain tag is cleared before setRootTag records this
    // binding on it.
    this.ssItemRv.setTag(null);
    setRootTag(root);
    // Schedules the first rebind; hasPendingBindings stays true until it runs.
    invalidateAll();
  }

}
