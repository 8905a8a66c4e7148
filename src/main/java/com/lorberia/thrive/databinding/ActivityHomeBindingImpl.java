/*
 * Builds the concrete binding for activity_home, whose game progress header comes from an included
 * layout with a binding of its own. The constructor maps the tree, links the header as a contained
 * binding and marks both bindings dirty. After that, every invalidate, pending check, lifecycle
 * owner and binding pass is forwarded to the header, so the two stay in step even though this
 * layout has no expressions.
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
 * No expressions in the layout; the included header binding is rebound with this one.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include sits under slot 0, the root, and its binding takes slot 2. With fl_home at 1 and
    // navigation at 3, there are four slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"content_game_progress_header"},
        new int[] {2},
        new int[] {R.layout.content_game_progress_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_home, 1);
    sViewsWithIds.put(R.id.navigation, 3);
  }

  public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.lorberia.thrive.databinding.ContentGameProgressHeaderBinding) bindings[2]
        );
    this.rlHome.setTag(null);
    // Registers the header as contained, so its rebind requests are routed through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.viewGameProgressHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The header is invalidated too, so a full refresh of this screen also refreshes the header's
    // views.
    viewGameProgressHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (viewGameProgressHeader.hasPendingBindings()) {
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
    viewGameProgressHeader.setLifecycleOwner(lifecycleOwner);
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
    // Runs the header's pending bindings inside this pass, after this binding's own flag is
    // cleared.
    executeBindingsOn(viewGameProgressHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
