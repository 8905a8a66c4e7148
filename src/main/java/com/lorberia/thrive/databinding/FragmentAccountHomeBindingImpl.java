/*
 * Binds fragment_account_home, whose root is a ScrollView, to its parent's eleven view fields
 * through a twelve-slot array filled by mapBindings. Nothing is bound by expression, so the only
 * logic is the one-bit dirty state in mDirtyFlags. The constructor's invalidateAll sets it and
 * requests a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.lorberia.thrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

public class FragmentAccountHomeBindingImpl extends FragmentAccountHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the order of the ids here: iv_account_mindfulness is slot 1 and
    // iv_account_pp_btn is slot 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_account_mindfulness, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
    sViewsWithIds.put(R.id.btn_sign_in_google, 4);
    sViewsWithIds.put(R.id.ll_sign_in_container, 5);
    sViewsWithIds.put(R.id.pb_sign_in, 6);
    sViewsWithIds.put(R.id.ll_menu_container, 7);
    sViewsWithIds.put(R.id.iv_account_details_btn, 8);
    sViewsWithIds.put(R.id.dark_mode_switch, 9);
    sViewsWithIds.put(R.id.iv_account_tnc_btn, 10);
    sViewsWithIds.put(R.id.iv_account_pp_btn, 11);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentAccountHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 covers the eleven ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentAccountHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, so the sign-in button from slot 4 comes
    // first and tvTitle from slot 2 comes last.
    super(bindingComponent, root, 0
        , (com.lorberia.thrive.common.ui.view.RoundedIconButton) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Casting slot 0 to ScrollView ties this class to the layout's root element. If that element
    // changes type, this line throws a ClassCastException.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
    // The layout has no variables, so every id is accepted, nothing is stored, and true is
    // returned.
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
