/*
 * Binds a layout whose root is a FrameLayout, holding a TextView with id iv_contribution and an
 * included ContentCalendarDailyViewBinding. Construction maps the tree into three slots, passes
 * them to the base class and marks everything dirty. Invalidation, pending checks, the lifecycle
 * owner and binding passes are all forwarded to the included binding, so the two stay in step.
 * With no variables and no observed fields, a binding pass only clears the dirty flag and then
 * runs the included binding.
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
 * No expressions in the layout; the included content binding is rebound with this one.
 */
public class FragmentCalendarDailyViewBindingImpl extends FragmentCalendarDailyViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots in all: 0 for the root, 1 for the include and 2 for iv_contribution; this count
    // must match the one passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits inside the view in slot 0, and its binding fills slot 1.
    sIncludes.setIncludes(0,
        new String[] {"content_calendar_daily_view"},
        new int[] {1},
        new int[] {R.layout.content_calendar_daily_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_contribution, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentCalendarDailyViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and returns the views and the included binding by slot, so
    // bindings[1] is the ContentCalendarDailyViewBinding and bindings[2] is the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCalendarDailyViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.databinding.ContentCalendarDailyViewBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the include as owned by this binding, so that its rebinds are driven from here.
    setContainedBinding(this.contentCalendarDailyView);
    setRootTag(root);
    // The field initializer has already set every dirty bit; invalidateAll narrows that to a
    // single bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The include is invalidated too, so a full refresh also reaches the included views.
    contentCalendarDailyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, because executeBindings is what runs it.
    if (contentCalendarDailyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so both follow one lifecycle.
    contentCalendarDailyView.setLifecycleOwner(lifecycleOwner);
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
    // The flag is cleared under the lock before the include runs, so an invalidate that arrives
    // during the run sets it again rather than being lost.
    executeBindingsOn(contentCalendarDailyView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
