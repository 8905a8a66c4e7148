/*
 * Declares typed fields for eleven views of fragment_account_home, each public, final and assigned
 * once by the constructor. Callers get an instance through inflate, which creates the view tree,
 * or through bind, which wraps a tree that is already inflated. The overloads without a component
 * supply DataBindingUtil's default and forward to the deprecated forms, which pass
 * R.layout.fragment_account_home to ViewDataBinding.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for fragment_account_home: the sign-in prompt, the menu rows and the dark mode switch.
 */
public abstract class FragmentAccountHomeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnSignInGoogle;

  /**
   * This is AppCompat's SwitchCompat, so the layout must use that class for this view or the cast
   * in the implementation fails.
   */
  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final LinearLayout ivAccountDetailsBtn;

  @NonNull
  public final ImageView ivAccountMindfulness;

  @NonNull
  public final LinearLayout ivAccountPpBtn;

  @NonNull
  public final LinearLayout ivAccountTncBtn;

  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final LinearLayout llSignInContainer;

  @NonNull
  public final ProgressBar pbSignIn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five parameters share the LinearLayout type (ivAccountDetailsBtn, ivAccountPpBtn,
   * ivAccountTncBtn, llMenuContainer, llSignInContainer) and two are TextView. Swapping arguments
   * within either group still compiles but binds the wrong views. The implementation passes slots
   * 8, 11, 10, 7 and 5 for the five LinearLayouts, in that order.
   */
  protected FragmentAccountHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedIconButton btnSignInGoogle, SwitchCompat darkModeSwitch,
      LinearLayout ivAccountDetailsBtn, ImageView ivAccountMindfulness, LinearLayout ivAccountPpBtn,
      LinearLayout ivAccountTncBtn, LinearLayout llMenuContainer, LinearLayout llSignInContainer,
      ProgressBar pbSignIn, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignInGoogle = btnSignInGoogle;
    this.darkModeSwitch = darkModeSwitch;
    this.ivAccountDetailsBtn = ivAccountDetailsBtn;
    this.ivAccountMindfulness = ivAccountMindfulness;
    this.ivAccountPpBtn = ivAccountPpBtn;
    this.ivAccountTncBtn = ivAccountTncBtn;
    this.llMenuContainer = llMenuContainer;
    this.llSignInContainer = llSignInContainer;
    this.pbSignIn = pbSignIn;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves to inflateInternal with the default component, so the result is the same as calling
    // the deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountHomeBinding>inflateInternal(inflater, R.layout.fragment_account_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent leaves the root unattached, and the caller must add it, for
    // example as a fragment's returned view.
    return ViewDataBinding.<FragmentAccountHomeBinding>inflateInternal(inflater, R.layout.fragment_account_home, null, false, component);
  }

  public static FragmentAccountHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_account_home.
    return (FragmentAccountHomeBinding)bind(component, view, R.layout.fragment_account_home);
  }
}
