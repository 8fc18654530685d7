/*
 * Concrete binding for activity_recharge_detail that maps its three views and the root into a
 * four-slot array by id. It passes the views to the parent constructor and keeps a dirty flag. No
 * variables are bound, so executeBindings only clears the flag that invalidateAll sets, and both
 * work under the instance lock.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.home.view.NotScrollViewPager;
import com.lee.module_base.base.custom.BaseToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityRechargeDetailBindingImpl extends ActivityRechargeDetailBinding {
  @Nullable
  
  private static final IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final ConstraintLayout rootLayout;
  
  /**
   * Starts non-zero, and the constructor's invalidateAll sets it to 1, so a fresh binding reports
   * pending work until it is executed.
   */
  private long mDirtyFlags = -1L;
  
  // view id -> index in the bindings array
  static {
    // Index 0 is the root, so the three ids take slots 1 to 3, and the array size is 4.
    sViewsWithIds.put(2131296706, 1);
    sViewsWithIds.put(2131298584, 2);
    sViewsWithIds.put(2131297806, 3);
  }
  
  public ActivityRechargeDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ActivityRechargeDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Slots are not in parameter order: slot 1 is the indicator, slot 3 the toolbar and slot 2 the
    // pager, matching the table above.
    super(bindingComponent, root, 0, (MagicIndicator)bindings[1], (BaseToolBar)bindings[3], (NotScrollViewPager)bindings[2]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Clears the root's tag and records this binding on root with setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Flag is set before requestRebind so the scheduled pass finds work pending.
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // A pass only clears the flag, because nothing is bound.
      mDirtyFlags = 0L;
    }
  }
}
