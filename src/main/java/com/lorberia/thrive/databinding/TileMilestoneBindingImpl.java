/*
 * Builds the tile_milestone binding from a six-slot array produced by mapBindings and hands the
 * slots to the base class by position. Unlike the other bindings here, it keeps no separate root
 * field, because the root RelativeLayout is itself exposed as rlDailyChest. The layout has no
 * variables, so the rebind cycle only sets and clears a dirty flag.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class TileMilestoneBindingImpl extends TileMilestoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 follow the ids, and slot 0 is the root. For example, R.id.progress_bar_daily_goal
   * at 5 feeds progressBarDailyGoal.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_chest, 1);
    sViewsWithIds.put(R.id.tv_chest_unlock, 2);
    sViewsWithIds.put(R.id.tv_daily_goal_title, 3);
    sViewsWithIds.put(R.id.tv_daily_goal_description, 4);
    sViewsWithIds.put(R.id.progress_bar_daily_goal, 5);
  }

  public TileMilestoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TileMilestoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Reads the field the super constructor has just set, so this line must come after the super
    // call. It clears the root's tag before setRootTag links this binding to root.
    this.rlDailyChest.setTag(null);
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
