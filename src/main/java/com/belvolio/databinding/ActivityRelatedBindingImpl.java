/*
 * Concrete binding for activity_related that locates three views by id, together with the root, in
 * a four-slot array. It passes the views positionally to the parent and tracks rebinds with one
 * flag. invalidateAll sets the flag and requests a rebind, and executeBindings clears it without
 * binding anything. All of this happens under the instance lock.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.view.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityRelatedBindingImpl extends ActivityRelatedBinding {
  @Nullable
  
  private static final IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final ConstraintLayout rootLayout;
  
  /**
   * Non-zero from the start, then 1 after the constructor's invalidateAll; only executeBindings
   * writes 0.
   */
  private long mDirtyFlags = -1L;
  
  // view id -> index in the bindings array
  static {
    // Root takes slot 0, so the ids use slots 1 to 3, which is why 4 is passed to mapBindings.
    sViewsWithIds.put(2131297806, 1);
    sViewsWithIds.put(2131297750, 2);
    sViewsWithIds.put(2131298584, 3);
  }
  
  public ActivityRelatedBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ActivityRelatedBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Slot 2 is the tab layout, slot 1 the toolbar and slot 3 the pager; changing the table
    // without changing these casts mismatches the types.
    super(bindingComponent, root, 0, (SmartTabLayout)bindings[2], (BaseToolBar)bindings[1], (RtlViewPager)bindings[3]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Clears the root's tag and stores this binding on root with setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Flag is set before requestRebind so the scheduled pass sees work pending.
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
      // No expressions are bound, so executing only marks the binding clean.
      mDirtyFlags = 0L;
    }
  }
}
