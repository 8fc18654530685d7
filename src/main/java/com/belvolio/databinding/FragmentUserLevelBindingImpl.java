/*
 * Concrete binding for the user level layout: it locates the layout's views by id and passes them
 * to the abstract parent in that parent's constructor order. The public constructor has
 * mapBindings fill a 42-slot array using the id table built in the static block, and the private
 * constructor casts each slot to its view type. The layout declares no variables or observed
 * fields, so executeBindings only clears the dirty flag. That flag is set by the invalidateAll
 * call at the end of construction, and hasPendingBindings reports whether it is still set.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentUserLevelBindingImpl extends FragmentUserLevelBinding {
  /**
   * The layout has no included layouts, so mapBindings has no include slots to resolve.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is not in this table; the
   * constructor reads it as mboundView0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots run from 1 to 41 with no gaps; together with slot 0 that gives the 42 passed to
    // mapBindings. Adding a view here means raising that count too.
    sViewsWithIds.put(2131296755, 1);
    sViewsWithIds.put(2131296891, 2);
    sViewsWithIds.put(2131296889, 3);
    sViewsWithIds.put(2131296917, 4);
    sViewsWithIds.put(2131297445, 5);
    sViewsWithIds.put(2131298153, 6);
    sViewsWithIds.put(2131298156, 7);
    sViewsWithIds.put(2131298147, 8);
    sViewsWithIds.put(2131298148, 9);
    sViewsWithIds.put(2131298155, 10);
    sViewsWithIds.put(2131297243, 11);
    sViewsWithIds.put(2131296760, 12);
    sViewsWithIds.put(2131298150, 13);
    sViewsWithIds.put(2131296892, 14);
    sViewsWithIds.put(2131296947, 15);
    sViewsWithIds.put(2131296893, 16);
    sViewsWithIds.put(2131296948, 17);
    sViewsWithIds.put(2131296894, 18);
    sViewsWithIds.put(2131296949, 19);
    sViewsWithIds.put(2131298429, 20);
    sViewsWithIds.put(2131297124, 21);
    sViewsWithIds.put(2131297244, 22);
    sViewsWithIds.put(2131297719, 23);
    sViewsWithIds.put(2131296836, 24);
    sViewsWithIds.put(2131298224, 25);
    sViewsWithIds.put(2131298430, 26);
    sViewsWithIds.put(2131297125, 27);
    sViewsWithIds.put(2131297245, 28);
    sViewsWithIds.put(2131297720, 29);
    sViewsWithIds.put(2131296837, 30);
    sViewsWithIds.put(2131298225, 31);
    sViewsWithIds.put(2131298431, 32);
    sViewsWithIds.put(2131297126, 33);
    sViewsWithIds.put(2131297246, 34);
    sViewsWithIds.put(2131297721, 35);
    sViewsWithIds.put(2131296838, 36);
    sViewsWithIds.put(2131298226, 37);
    sViewsWithIds.put(2131298432, 38);
    sViewsWithIds.put(2131297212, 39);
    sViewsWithIds.put(2131298503, 40);
    sViewsWithIds.put(2131297534, 41);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while a rebind is pending.
  private long mDirtyFlags = -1;

  public FragmentUserLevelBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the hierarchy under root once and returns the array indexed by the slots
    // above, which the private constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }

  /**
   * There are no expressions to evaluate, so a rebind only marks the binding clean.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // This write is guarded by the same monitor as hasPendingBindings and invalidateAll, so
        // all three see a consistent flag.
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true from construction until the first executeBindings, and again after each
   * invalidateAll until the next rebind runs.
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag is set before the rebind is scheduled, so a rebind that runs immediately still
      // finds it set.
      mDirtyFlags = 1;
    }
    // Called outside the synchronized block, so the lock is not held while the library schedules
    // work.
    requestRebind();
  }

  /**
   * Reports success for any variable id and value without storing anything.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, nothing is observed here, and returning false means no field
    // change would request a rebind.
    return false;
  }

  private FragmentUserLevelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter list, not slot order. For example, effIcon comes
    // from slot 1, imgLevelBg from slot 2 and imagePortrait from slot 3, while effIcon1 jumps to
    // slot 12. The leading 0 is the observed local field count.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[30]
      , (android.widget.ImageView) bindings[36]
      , (com.belvolio.widget.UserHeadImage) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[21]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.ImageView) bindings[33]
      , (android.widget.LinearLayout) bindings[39]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.RelativeLayout) bindings[22]
      , (android.widget.RelativeLayout) bindings[28]
      , (android.widget.RelativeLayout) bindings[34]
      , (com.belvolio.widget.RingHeadProgressBar) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[41]
      , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
      , (com.opensource.svgaplayer.SVGAImageView) bindings[29]
      , (com.opensource.svgaplayer.SVGAImageView) bindings[35]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[37]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[38]
      , (android.widget.TextView) bindings[40]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag stores this binding on the root, where the
    // library can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind, so hasPendingBindings is true until that
    // rebind runs.
    invalidateAll();
  }

}
