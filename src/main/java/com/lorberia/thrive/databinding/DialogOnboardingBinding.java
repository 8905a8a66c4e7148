/*
 * Gives typed access to the onboarding dialog's views, including its root ConstraintLayout and a
 * TypeWriterTextView title, and makes instances by inflating R.layout.dialog_onboarding or by
 * binding an inflated root. The inflate and bind overloads all pass that layout id to
 * ViewDataBinding calls, and the library builds the concrete subclass.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.TypeWriterTextView;

public abstract class DialogOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvOnboarding;

  @NonNull
  public final ImageView ivMascot;

  /**
   * Holds the layout's top view; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout onboardingRoot;

  @NonNull
  public final TextView tvOnboardingSubtitle;

  @NonNull
  public final TypeWriterTextView tvOnboardingTitle;

  /**
   * The five views arrive already located, and final fields keep them fixed after construction.
   */
  protected DialogOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvOnboarding, ImageView ivMascot, ConstraintLayout onboardingRoot,
      TextView tvOnboardingSubtitle, TypeWriterTextView tvOnboardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvOnboarding = cvOnboarding;
    this.ivMascot = ivMascot;
    this.onboardingRoot = onboardingRoot;
    this.tvOnboardingSubtitle = tvOnboardingSubtitle;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), which may be null, as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; a null root means the top view's XML layout
    // parameters are not applied against any parent.
    return ViewDataBinding.<DialogOnboardingBinding>inflateInternal(inflater, R.layout.dialog_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller places getRoot() itself.
    return ViewDataBinding.<DialogOnboardingBinding>inflateInternal(inflater, R.layout.dialog_onboarding, null, false, component);
  }

  public static DialogOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the top view of this layout, since the layout id decides which binding class the
    // library returns for the cast.
    return (DialogOnboardingBinding)bind(component, view, R.layout.dialog_onboarding);
  }
}
