/*
 * Builds the fragment_shop binding by mapping the inflated tree into a fixed array of slots, one
 * per id-bearing view plus the root, and handing the slots to the base class by position. The
 * layout declares no variables or observed fields, so the rebind cycle only moves a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set, each under the object's lock.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class FragmentShopBindingImpl extends FragmentShopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shop_fl, 1);
    sViewsWithIds.put(R.id.rl_header_title, 2);
    sViewsWithIds.put(R.id.close_btn, 3);
    sViewsWithIds.put(R.id.rl_header_content, 4);
    sViewsWithIds.put(R.id.ll_header, 5);
    sViewsWithIds.put(R.id.greenhouse_count, 6);
    sViewsWithIds.put(R.id.tv_tree_name, 7);
    sViewsWithIds.put(R.id.rv_queue, 8);
    sViewsWithIds.put(R.id.ll_rv_details, 9);
    sViewsWithIds.put(R.id.header_tv, 10);
    sViewsWithIds.put(R.id.shimmer_loader, 11);
    sViewsWithIds.put(R.id.rv_shop, 12);
    sViewsWithIds.put(R.id.loader, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentShopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 14 slots: the root in slot 0 plus the 13 ids in sViewsWithIds, which fill slots 1
    // to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentShopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed fields. Each cast index must agree with sViewsWithIds; for example,
    // bindings[6] comes from R.id.greenhouse_count and becomes greenhouseCount.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to root, then marks every binding dirty so that a rebind is scheduled.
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
