/*
 * Gives callers the habit-coach views: an ImageView, two TextViews for title and description, and
 * a RoundedIconButton. The implementation subclass finds the views and hands them to the protected
 * constructor, which stores them in final fields. The static overloads inflate
 * R.layout.fragment_habit_coach_connect or bind an existing view, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_habit_coach_connect: the invitation to chat with a habit coach.
 */
public abstract class FragmentHabitCoachConnectBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnConnect;

  @NonNull
  public final ImageView ivCoach;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order is btnConnect, ivCoach, tvDescription, tvTitle, which the implementation
   * fills from slots 4, 1, 3 and 2.
   */
  protected FragmentHabitCoachConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton btnConnect, ImageView ivCoach, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.ivCoach = ivCoach;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHabitCoachConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload, so every inflate ends in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitCoachConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitCoachConnectBinding>inflateInternal(inflater, R.layout.fragment_habit_coach_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHabitCoachConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitCoachConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root has no layout params from a container until the caller
    // attaches it.
    return ViewDataBinding.<FragmentHabitCoachConnectBinding>inflateInternal(inflater, R.layout.fragment_habit_coach_connect, null, false, component);
  }

  public static FragmentHabitCoachConnectBinding bind(@NonNull View view) {
    // Binds an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHabitCoachConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_habit_coach_connect.
    return (FragmentHabitCoachConnectBinding)bind(component, view, R.layout.fragment_habit_coach_connect);
  }
}
