/*
 * Concrete binding for activity_noble that finds its views by id, passes them positionally to
 * ActivityNobleBinding and keeps one dirty flag. The layout binds no variables, so a rebind only
 * resets that flag. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, each under the instance lock.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.view.RtlViewPager;

public class ActivityNobleBindingImpl extends ActivityNobleBinding {
  /**
   * Null because no layouts are included, and it is passed as such to mapBindings.
   */
  @Nullable
  
  private static final IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final RelativeLayout rootLayout;
  
  /**
   * Starts non-zero, and the constructor's invalidateAll sets it to 1, so a new binding reports
   * pending work until executeBindings runs.
   */
  private long mDirtyFlags = -1L;
  
  // view id -> index in the bindings array
  static {
    // Index 0 is the root, so ids start at 1. Thirteen ids plus the root give the array size of 14
    // passed to mapBindings.
    sViewsWithIds.put(2131297806, 1);
    sViewsWithIds.put(2131297023, 2);
    sViewsWithIds.put(2131297748, 3);
    sViewsWithIds.put(2131298605, 4);
    sViewsWithIds.put(2131296775, 5);
    sViewsWithIds.put(2131298242, 6);
    sViewsWithIds.put(2131298239, 7);
    sViewsWithIds.put(2131298240, 8);
    sViewsWithIds.put(2131298241, 9);
    sViewsWithIds.put(2131298235, 10);
    sViewsWithIds.put(2131297429, 11);
    sViewsWithIds.put(2131298244, 12);
    sViewsWithIds.put(2131298236, 13);
  }
  
  public ActivityNobleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  
  private ActivityNobleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // For example, slot 2 holds the view whose id maps to 2 above; it is passed as secondImage and
    // stored as imageBack.
    super(bindingComponent, root, 0, (ImageView)bindings[5], (ImageView)bindings[2], (ProgressBar)bindings[11], (TabLayout)bindings[3], (BaseToolBar)bindings[1], (TextView)bindings[10], (TextView)bindings[13], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[12], (RtlViewPager)bindings[4]);
    this.rootLayout = (RelativeLayout)bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on root so that a later bind on
    // the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Flag is set before requestRebind so that the scheduled pass sees work pending.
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
      // Nothing is bound, so executing only marks the binding clean.
      mDirtyFlags = 0L;
    }
  }
}
