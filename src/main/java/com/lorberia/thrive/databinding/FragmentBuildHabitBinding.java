/*
 * Declares the fragment_build_habit binding, with one public final field for the confirm button
 * and static inflate and bind entry points. The short overloads add DataBindingUtil's default
 * component and forward to the deprecated ones. Those call ViewDataBinding with
 * R.layout.fragment_build_habit and cast the result to this type.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for fragment_build_habit, whose one bound view is the confirm button.
 */
public abstract class FragmentBuildHabitBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnConfirm;

  /**
   * The implementation passes 0 for _localFieldCount and slot 1 as btnConfirm.
   */
  protected FragmentBuildHabitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedIconButton btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static FragmentBuildHabitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuildHabitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root immediately. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentBuildHabitBinding>inflateInternal(inflater, R.layout.fragment_build_habit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuildHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuildHabitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent gives an unattached tree that the caller must place.
    return ViewDataBinding.<FragmentBuildHabitBinding>inflateInternal(inflater, R.layout.fragment_build_habit, null, false, component);
  }

  public static FragmentBuildHabitBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildHabitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_build_habit.
    return (FragmentBuildHabitBinding)bind(component, view, R.layout.fragment_build_habit);
  }
}
