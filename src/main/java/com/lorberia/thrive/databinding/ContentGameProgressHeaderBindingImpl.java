/*
 * Connects the game progress header layout to its parent's view fields. A static id-to-slot table
 * lets mapBindings fill a ten-slot array from the inflated tree, and the constructor passes those
 * slots on in the parent's parameter order. The layout has no variables or observed fields, so a
 * bind pass writes nothing. The only state is mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under the object's lock.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class ContentGameProgressHeaderBindingImpl extends ContentGameProgressHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is the array slot that mapBindings fills with the view of that id. Slot 0 is kept
    // for the root, so the nine ids take slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_game_progress_level, 1);
    sViewsWithIds.put(R.id.pb_level, 2);
    sViewsWithIds.put(R.id.tv_current_target_xp, 3);
    sViewsWithIds.put(R.id.tv_game_streak_count, 4);
    sViewsWithIds.put(R.id.iv_reward, 5);
    sViewsWithIds.put(R.id.cv_gem, 6);
    sViewsWithIds.put(R.id.tv_game_progress_gem, 7);
    sViewsWithIds.put(R.id.cv_water, 8);
    sViewsWithIds.put(R.id.tv_game_progress_water, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ContentGameProgressHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the nine id'd slots plus the root, and it must stay one more than the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ContentGameProgressHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange ignores every call.
    // The casts follow the parent constructor's parameter order, not slot order, so the
    // R.id.cv_gem view in slot 6 goes first.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
