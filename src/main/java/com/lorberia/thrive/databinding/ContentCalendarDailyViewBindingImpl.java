/*
 * Builds the concrete binding for content_calendar_daily_view, whose tasks container holds two
 * included layouts with bindings of their own. The constructor maps an eleven-slot array, links
 * both includes as contained bindings and marks everything dirty. After that, invalidation,
 * pending checks, the lifecycle owner and each binding pass are forwarded to both children in a
 * fixed order: tile first, mascot second.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorberia.thrive.R;

/**
 * No expressions; llTasksContainer carries the binding_1 tag because it holds the two includes.
 */
public class ContentCalendarDailyViewBindingImpl extends ContentCalendarDailyViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The includes sit under slot 1, llTasksContainer, and take slots 3 and 4 in the order given.
    // The remaining views with ids fill slots 2 and 5 to 10, and slot 0 is the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1,
        new String[] {"tile_milestone", "view_maff_mascot"},
        new int[] {3, 4},
        new int[] {R.layout.tile_milestone, R.layout.view_maff_mascot});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_custom_calender_date, 2);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.rv_course_selection_task, 6);
    sViewsWithIds.put(R.id.ll_blank_view, 7);
    sViewsWithIds.put(R.id.iv_content, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_description, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ContentCalendarDailyViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ContentCalendarDailyViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers in the casts must match the tables above. bindings[4] is the mascot binding and
    // bindings[3] the tile binding, although they are the first and last arguments.
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.databinding.ViewMaffMascotBinding) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (com.lorberia.thrive.databinding.TileMilestoneBinding) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both the root and the container carried layout tags that were used only while mapping, so
    // both are cleared.
    this.llTasksContainer.setTag(null);
    // Registering the includes as contained routes their rebind requests through this binding.
    setContainedBinding(this.viewDailyChest);
    setContainedBinding(this.includedViewMaffMascot);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    viewDailyChest.invalidateAll();
    includedViewMaffMascot.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after this binding's own flag, so true is returned as soon as either child has work
    // waiting.
    if (viewDailyChest.hasPendingBindings()) {
      return true;
    }
    if (includedViewMaffMascot.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Forwarded so both includes share the lifecycle owner given to this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    viewDailyChest.setLifecycleOwner(lifecycleOwner);
    includedViewMaffMascot.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(viewDailyChest);
    executeBindingsOn(includedViewMaffMascot);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
