/*
 * Binds fragment_account_details by letting mapBindings fill a fifteen-slot array, with the root
 * in slot 0 and the fourteen id'd views in slots 1 to 14, then passing those slots to the parent
 * constructor. The layout has no variables and no observed fields, so the only state is
 * mDirtyFlags. invalidateAll sets it to 1 and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class FragmentAccountDetailsBindingImpl extends FragmentAccountDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots follow this table, not field order: the back button is slot 1 and the progress bar is
    // slot 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back_button, 1);
    sViewsWithIds.put(R.id.tv_title_name, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_edit_name, 4);
    sViewsWithIds.put(R.id.tv_title_email, 5);
    sViewsWithIds.put(R.id.tv_email, 6);
    sViewsWithIds.put(R.id.tv_title_provider, 7);
    sViewsWithIds.put(R.id.tv_provider, 8);
    sViewsWithIds.put(R.id.tv_logout, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.tv_description, 11);
    sViewsWithIds.put(R.id.btn_sign_in_google, 12);
    sViewsWithIds.put(R.id.ll_sign_in_container, 13);
    sViewsWithIds.put(R.id.pb_sign_in, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentAccountDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentAccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots appear in the parent's alphabetical parameter order. For example, the title TextViews
    // tvTitle, tvTitleEmail and tvTitleName come from slots 10, 5 and 2.
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.common.ui.view.RoundedIconButton) bindings[12]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so a later lookup on that view finds this instance
    // instead of building a new one.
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
    // Always returns false, because the 0 passed as the local field count means no observable is
    // ever registered.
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
