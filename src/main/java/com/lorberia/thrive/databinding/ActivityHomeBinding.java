/*
 * Declares the typed view holder for activity_home and the static factories that produce it.
 * Inflate calls all reach ViewDataBinding.inflateInternal with R.layout.activity_home, and the
 * concrete subclass fills the fields. viewGameProgressHeader is itself a binding, not a view, so
 * the header's own views are reached through it.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.lorberia.thrive.R;

/**
 * Binding for activity_home: the fragment container, the game progress header (an include) and the
 * bottom navigation.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHome;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ConstraintLayout rlHome;

  /**
   * A nested binding for the included header. Its views are reached as
   * viewGameProgressHeader.tvGameProgressLevel and so on, not as fields of this class.
   */
  @NonNull
  public final ContentGameProgressHeaderBinding viewGameProgressHeader;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHome, BottomNavigationView navigation, ConstraintLayout rlHome,
      ContentGameProgressHeaderBinding viewGameProgressHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHome = flHome;
    this.navigation = navigation;
    this.rlHome = rlHome;
    this.viewGameProgressHeader = viewGameProgressHeader;
  }

  /**
   * Both non-deprecated overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated
   * forms, which are the only callers of inflateInternal.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached, so
   * the caller must add it.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
