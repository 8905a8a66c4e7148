/*
 * Builds the item_sapling_carosuel binding. mapBindings walks the inflated tree into twelve slots:
 * the FrameLayout root at 0 and the mapped ids at 1 to 11. The constructor casts each slot and
 * passes it to the base class in parameter order. The layout has no variables, so rebinding only
 * clears the dirty flag that invalidateAll sets.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class ItemSaplingCarosuelBindingImpl extends ItemSaplingCarosuelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the slot for each id. For example, R.id.tree_shadow maps to 3, so bindings[3] becomes
   * treeShadow, and R.id.cross at 1 becomes cross.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cross, 1);
    sViewsWithIds.put(R.id.background, 2);
    sViewsWithIds.put(R.id.tree_shadow, 3);
    sViewsWithIds.put(R.id.tree, 4);
    sViewsWithIds.put(R.id.tree_name, 5);
    sViewsWithIds.put(R.id.tree_description, 6);
    sViewsWithIds.put(R.id.container_1, 7);
    sViewsWithIds.put(R.id.tv_label, 8);
    sViewsWithIds.put(R.id.container_2, 9);
    sViewsWithIds.put(R.id.icon2, 10);
    sViewsWithIds.put(R.id.tv_label_2, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemSaplingCarosuelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemSaplingCarosuelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match both sViewsWithIds and the base parameter order, and the two orders
    // differ. For example, background comes first as bindings[2], followed by container1 as
    // bindings[7].
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        );
    // The root has no public field here. Its tag is cleared, and setRootTag then records this
    // binding on root.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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

  /**
   * Clears the flag under the lock. With no expressions to evaluate, no view is touched.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
