/*
 * Declares typed fields for fourteen views of fragment_account_details, each public, final and set
 * once by the constructor. The static inflate and bind overloads either add DataBindingUtil's
 * default component and forward, or call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_account_details. Either way, each returns a binding for that layout only.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for fragment_account_details: name, email and sign-in provider, logout, and the sign-in
 * prompt.
 */
public abstract class FragmentAccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnSignInGoogle;

  @NonNull
  public final TextView ivBackButton;

  @NonNull
  public final LinearLayout llSignInContainer;

  @NonNull
  public final ProgressBar pbSignIn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleProvider;

  /**
   * Parameters run in alphabetical field order, not layout order, and the implementation supplies
   * slots to match: btnSignInGoogle comes from slot 12 and tvTitleProvider from slot 7. Eleven
   * parameters are TextView, so swapping two of those arguments still compiles but binds the wrong
   * views. Both sides must change together.
   */
  protected FragmentAccountDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton btnSignInGoogle, TextView ivBackButton,
      LinearLayout llSignInContainer, ProgressBar pbSignIn, TextView tvDescription,
      TextView tvEditName, TextView tvEmail, TextView tvLogout, TextView tvName,
      TextView tvProvider, TextView tvTitle, TextView tvTitleEmail, TextView tvTitleName,
      TextView tvTitleProvider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignInGoogle = btnSignInGoogle;
    this.ivBackButton = ivBackButton;
    this.llSignInContainer = llSignInContainer;
    this.pbSignIn = pbSignIn;
    this.tvDescription = tvDescription;
    this.tvEditName = tvEditName;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvProvider = tvProvider;
    this.tvTitle = tvTitle;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleName = tvTitleName;
    this.tvTitleProvider = tvTitleProvider;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless the app has installed a default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountDetailsBinding>inflateInternal(inflater, R.layout.fragment_account_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives an unattached tree whose root has no parent to resolve its
    // XML layout parameters against.
    return ViewDataBinding.<FragmentAccountDetailsBinding>inflateInternal(inflater, R.layout.fragment_account_details, null, false, component);
  }

  public static FragmentAccountDetailsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_account_details.
    return (FragmentAccountDetailsBinding)bind(component, view, R.layout.fragment_account_details);
  }
}
