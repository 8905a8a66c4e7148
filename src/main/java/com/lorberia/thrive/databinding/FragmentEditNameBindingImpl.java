/*
 * Fills FragmentEditNameBinding from an inflated tree. mapBindings collects the root and the five
 * views listed by id into six slots, and the private constructor hands them to the base class in
 * the base's own parameter order. The layout binds no variables and observes no fields. After the
 * first scheduled pass, the only state left is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class FragmentEditNameBindingImpl extends FragmentEditNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to a slot; slot 0 is kept for the root, so the ids take 1 through 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back_button, 1);
    sViewsWithIds.put(R.id.tv_edit_name_title, 2);
    sViewsWithIds.put(R.id.et_name, 3);
    sViewsWithIds.put(R.id.pb_edit_name, 4);
    sViewsWithIds.put(R.id.btn_edit_name_save, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentEditNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 is one more than the highest slot; a new id at slot 6 would need 7 here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentEditNameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, btn_edit_name_save was put at 5, so bindings[5] becomes btnEditNameSave, and
    // iv_back_button at 1 becomes ivBackButton.
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.common.ui.view.RoundedIconButton) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set, so hasPendingBindings is true until the first pass runs.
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
