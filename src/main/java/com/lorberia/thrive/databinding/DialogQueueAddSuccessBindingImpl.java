/*
 * Concrete binding for the queue add success dialog: one walk of the inflated tree fills an
 * eleven-slot array, ten views go to the parent, and the RelativeLayout root stays in a private
 * field. A dirty flag only records a pending rebind; with no variables or observed fields,
 * executing bindings just clears it.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class DialogQueueAddSuccessBindingImpl extends DialogQueueAddSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ten ids use slots 1 to 10, which is why the array size below is
    // 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_tree_details, 1);
    sViewsWithIds.put(R.id.tv_add_confirm_tree, 2);
    sViewsWithIds.put(R.id.tv_add_confirm_cost, 3);
    sViewsWithIds.put(R.id.iv_add_confirm_image, 4);
    sViewsWithIds.put(R.id.tv_add_confirm_desc, 5);
    sViewsWithIds.put(R.id.btn_back, 6);
    sViewsWithIds.put(R.id.linearLayout3, 7);
    sViewsWithIds.put(R.id.iv_added_image, 8);
    sViewsWithIds.put(R.id.tv_added_title, 9);
    sViewsWithIds.put(R.id.tv_added_desc, 10);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public DialogQueueAddSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogQueueAddSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parent order differs from slot order: ivAddConfirmImage takes bindings[4] and ivAddedImage
    // takes bindings[8], matching R.id.iv_add_confirm_image and R.id.iv_added_image above.
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.common.ui.view.RoundedIconButton) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the inflater's tag on the root before setRootTag stores this binding there for
    // lookup.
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use when writing
    // it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set while storing nothing.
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
