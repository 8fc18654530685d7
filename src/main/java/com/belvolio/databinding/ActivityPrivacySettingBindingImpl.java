/*
 * Concrete binding for activity_privacy_setting that maps the tree into 15 slots by view id. It
 * hands the slots positionally to the parent constructor and keeps a one-bit dirty state. Since no
 * variables are declared, invalidateAll only sets the flag and requests a rebind, and
 * executeBindings only clears it. hasPendingBindings reports whether the flag is still set, and
 * all three touch the flag under the instance lock.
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

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {
  @Nullable
  
  private static final IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final ConstraintLayout rootLayout;
  
  /**
   * Starts at -1 and is set to 1 by the constructor's invalidateAll. Either value makes
   * hasPendingBindings return true until executeBindings writes 0.
   */
  private long mDirtyFlags = -1L;
  
  // view id -> index in the bindings array
  static {
    // Root uses slot 0, so ids start at index 1. Fourteen ids plus the root equal the 15 slots
    // requested below.
    sViewsWithIds.put(2131297806, 1);
    sViewsWithIds.put(2131297970, 2);
    sViewsWithIds.put(2131297628, 3);
    sViewsWithIds.put(2131296956, 4);
    sViewsWithIds.put(2131298433, 5);
    sViewsWithIds.put(2131298462, 6);
    sViewsWithIds.put(2131297633, 7);
    sViewsWithIds.put(2131296957, 8);
    sViewsWithIds.put(2131298477, 9);
    sViewsWithIds.put(2131297634, 10);
    sViewsWithIds.put(2131296958, 11);
    sViewsWithIds.put(2131298297, 12);
    sViewsWithIds.put(2131297631, 13);
    sViewsWithIds.put(2131296959, 14);
  }
  
  public ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  
  private ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // For example, bindings[3] becomes the first Switch and bindings[13] the second. Reordering
    // the table or these casts changes which view each parameter receives.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[8], (ImageView)bindings[11], (ImageView)bindings[14], (Switch)bindings[3], (Switch)bindings[13], (Switch)bindings[7], (Switch)bindings[10], (BaseToolBar)bindings[1], (TextView)bindings[2], (TextView)bindings[12], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[9]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Clears the root's tag, then stores this binding on root through setRootTag so the view can
    // be bound again later.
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
      // Nothing is bound, so a pass only marks the binding clean.
      mDirtyFlags = 0L;
    }
  }
}
