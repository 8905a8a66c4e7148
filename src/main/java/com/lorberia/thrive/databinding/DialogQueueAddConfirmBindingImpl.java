/*
 * Concrete binding for the queue add confirmation dialog: one walk of the inflated tree fills a
 * seven-slot array, the parent stores the six id-bearing views, and the LinearLayout root stays in
 * a private field. A dirty flag records whether a rebind is pending; with no variables or observed
 * fields, executing bindings only clears it.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class DialogQueueAddConfirmBindingImpl extends DialogQueueAddConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so ids go to slots 1 to 6; for example, R.id.btn_add maps to 6, which
    // the constructor passes as btnAdd.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_add_confirm_tree, 1);
    sViewsWithIds.put(R.id.tv_add_confirm_cost, 2);
    sViewsWithIds.put(R.id.iv_add_confirm_image, 3);
    sViewsWithIds.put(R.id.tv_add_confirm_desc, 4);
    sViewsWithIds.put(R.id.btn_back, 5);
    sViewsWithIds.put(R.id.btn_add, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogQueueAddConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogQueueAddConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is btnAdd, btnBack and so on, as in the parent, so the slot numbers here look
    // shuffled, but each matches its id above.
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.common.ui.view.RoundedIconButton) bindings[6]
        , (com.lorberia.thrive.common.ui.view.RoundedIconButton) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the inflater's tag on the root comes before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Under the binding's lock, a flag of 1 keeps hasPendingBindings true until
        // executeBindings resets it to 0.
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
