/*
 * Concrete binding for activity_notfication_setting that turns the inflated tree into a 16-slot
 * array by view id. It casts each slot to the type the parent constructor expects at that position
 * and tracks whether a rebind is due. The layout declares no variables, so executeBindings only
 * resets the dirty flag that invalidateAll sets. Reads and writes of that flag happen under the
 * instance lock.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.custom.BaseToolBar;

public class ActivityNotficationSettingBindingImpl extends ActivityNotficationSettingBinding {
  @Nullable
  
  private static final IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final ConstraintLayout rootLayout;
  
  /**
   * Non-zero means pending: the constructor's invalidateAll sets it to 1, and only executeBindings
   * sets it to 0.
   */
  private long mDirtyFlags = -1L;
  
  // view id -> index in the bindings array
  static {
    // Slot 0 is kept for the root, so entries start at 1. Fifteen ids plus the root make the 16
    // slots requested below.
    sViewsWithIds.put(2131297806, 1);
    sViewsWithIds.put(2131298444, 2);
    sViewsWithIds.put(2131297629, 3);
    sViewsWithIds.put(2131296956, 4);
    sViewsWithIds.put(2131297632, 5);
    sViewsWithIds.put(2131296957, 6);
    sViewsWithIds.put(2131298230, 7);
    sViewsWithIds.put(2131297630, 8);
    sViewsWithIds.put(2131297850, 9);
    sViewsWithIds.put(2131297851, 10);
    sViewsWithIds.put(2131297627, 11);
    sViewsWithIds.put(2131296958, 12);
    sViewsWithIds.put(2131298510, 13);
    sViewsWithIds.put(2131297635, 14);
    sViewsWithIds.put(2131296959, 15);
  }
  
  public ActivityNotficationSettingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  
  private ActivityNotficationSettingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Order matters: bindings[11] becomes the first Switch and bindings[1] the toolbar. Changing
    // the table or this argument list changes which view each parameter receives, and a type
    // mismatch fails at the cast.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[6], (ImageView)bindings[12], (ImageView)bindings[15], (Switch)bindings[11], (Switch)bindings[3], (Switch)bindings[8], (Switch)bindings[5], (Switch)bindings[14], (BaseToolBar)bindings[1], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[7], (TextView)bindings[2], (TextView)bindings[13]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    // The root's tag is cleared here, and setRootTag then stores this binding on root so it can be
    // found again.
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
        // Any non-zero value, including the initial -1, counts as pending.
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
      // With no expressions to evaluate, executing only marks the binding clean.
      mDirtyFlags = 0L;
    }
  }
}
