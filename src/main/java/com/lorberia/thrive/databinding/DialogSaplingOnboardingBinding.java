/*
 * Declares the dialog_sapling_onboarding binding type: three view fields assigned once by the
 * constructor, and static factories that either inflate the layout or attach to a tree that is
 * already inflated. Overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated ones. Those call inflateInternal or bind with the layout id and return
 * the concrete binding typed as this class.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for dialog_sapling_onboarding: the first sapling's image and name, and the "Show me"
 * button.
 */
public abstract class DialogSaplingOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton showMe;

  @NonNull
  public final ImageView tree;

  @NonNull
  public final TextView treeName;

  /**
   * A subclass must pass the views in the order showMe, tree, treeName. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected DialogSaplingOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton showMe, ImageView tree, TextView treeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showMe = showMe;
    this.tree = tree;
    this.treeName = treeName;
  }

  @NonNull
  public static DialogSaplingOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaplingOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root still
    // supplies the layout parameters for the new root view.
    return ViewDataBinding.<DialogSaplingOnboardingBinding>inflateInternal(inflater, R.layout.dialog_sapling_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaplingOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaplingOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller gets an unattached tree to place itself,
    // such as a dialog's content view.
    return ViewDataBinding.<DialogSaplingOnboardingBinding>inflateInternal(inflater, R.layout.dialog_sapling_onboarding, null, false, component);
  }

  public static DialogSaplingOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaplingOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_sapling_onboarding.
    return (DialogSaplingOnboardingBinding)bind(component, view, R.layout.dialog_sapling_onboarding);
  }
}
