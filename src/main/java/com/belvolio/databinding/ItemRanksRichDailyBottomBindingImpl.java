/*
 * Concrete binding for the rich ranking item layout: mapBindings collects 15 views by id into
 * slots, and the private constructor casts them into the parent's parameter order. No variables or
 * observed fields exist, so the only state is a dirty flag. Construction sets it through
 * invalidateAll, and executeBindings clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemRanksRichDailyBottomBindingImpl extends ItemRanksRichDailyBottomBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 14; slot 0 is the root and becomes rootLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The highest slot is 14, so mapBindings is sized to 15; a new entry needs a larger size.
    sViewsWithIds.put(2131296742, 1);
    sViewsWithIds.put(2131296755, 2);
    sViewsWithIds.put(2131297029, 3);
    sViewsWithIds.put(2131298309, 4);
    sViewsWithIds.put(2131297033, 5);
    sViewsWithIds.put(2131297017, 6);
    sViewsWithIds.put(2131297325, 7);
    sViewsWithIds.put(2131298306, 8);
    sViewsWithIds.put(2131296752, 9);
    sViewsWithIds.put(2131298082, 10);
    sViewsWithIds.put(2131297048, 11);
    sViewsWithIds.put(2131296788, 12);
    sViewsWithIds.put(2131297265, 13);
    sViewsWithIds.put(2131298310, 14);
  }

  // Non-zero while a rebind is pending.
  private long mDirtyFlags = -1;

  public ItemRanksRichDailyBottomBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array returned by mapBindings is unpacked by the private constructor right away.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  /**
   * There is nothing to bind, so a rebind just clears the flag under the shared lock.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true from construction until the first executeBindings, and again after each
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
   * Sets the flag before requesting a rebind, so the scheduled rebind sees it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Reports any variable as set without storing it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * The observed field count is 0, so this path never requests a rebind.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ItemRanksRichDailyBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Order follows the parent's parameters. For example, fansImage is slot 1, imgFans is slot 2
    // and fansLayout is slot 9.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (com.belvolio.widget.BadgeView) bindings[9]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[12]
      , (com.belvolio.widget.OnlineView) bindings[6]
      , (com.belvolio.widget.UserHeadImage) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[11]
      , (com.belvolio.widget.LevelView) bindings[13]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.TextView) bindings[10]
      , (com.belvolio.widget.NikeNameTextView) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[14]
      );
    // Clears the root's plain tag before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind, leaving hasPendingBindings true until it runs.
    invalidateAll();
  }

}
