/*
 * Concrete onboarding binding: it finds the views by id in one walk of the inflated tree, passes
 * them to the parent, and tracks a single dirty flag that marks a pending rebind. With no
 * variables or observed fields, executing bindings only clears that flag.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class DialogOnboardingBindingImpl extends DialogOnboardingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root itself, here the id-bearing ConstraintLayout, so the four mapped ids take
    // slots 1 to 4 and the array size below is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_onboarding, 1);
    sViewsWithIds.put(R.id.iv_mascot, 2);
    sViewsWithIds.put(R.id.tv_onboarding_title, 3);
    sViewsWithIds.put(R.id.tv_onboarding_subtitle, 4);
  }

  public DialogOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogOnboardingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parent parameters are in field order: onboardingRoot takes bindings[0], and
    // tvOnboardingTitle takes bindings[3], matching R.id.tv_onboarding_title above.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (com.lorberia.thrive.common.ui.view.TypeWriterTextView) bindings[3]
        );
    // The root is reached through its field rather than a separate mboundView0; clearing its tag
    // lets setRootTag then store this binding on root.
    this.onboardingRoot.setTag(null);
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
