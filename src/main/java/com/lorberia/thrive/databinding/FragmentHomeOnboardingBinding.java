/*
 * Holds four views typed as a RoundedIconButton, a TabLayout, a TextView and a ViewPager. The
 * protected constructor stores whatever the implementation maps. The static overloads either
 * inflate R.layout.fragment_home_onboarding, with or without a parent, or bind a view already
 * inflated from it. They use DataBindingUtil.getDefaultComponent() when no component is supplied.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for fragment_home_onboarding: the greeting, the routine pages with their dots, and the
 * routine button.
 */
public abstract class FragmentHomeOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnSetMeditationRoutine;

  @NonNull
  public final TabLayout tbCounter;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final ViewPager vpRitual;

  /**
   * The parameter order is btnSetMeditationRoutine, tbCounter, tvHello, vpRitual; the
   * implementation fills them from slots 4, 3, 1 and 2.
   */
  protected FragmentHomeOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton btnSetMeditationRoutine, TabLayout tbCounter,
      TextView tvHello, ViewPager vpRitual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetMeditationRoutine = btnSetMeditationRoutine;
    this.tbCounter = tbCounter;
    this.tvHello = tvHello;
    this.vpRitual = vpRitual;
  }

  @NonNull
  public static FragmentHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, or whether root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeOnboardingBinding>inflateInternal(inflater, R.layout.fragment_home_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached; the caller adds the returned root wherever it needs it.
    return ViewDataBinding.<FragmentHomeOnboardingBinding>inflateInternal(inflater, R.layout.fragment_home_onboarding, null, false, component);
  }

  public static FragmentHomeOnboardingBinding bind(@NonNull View view) {
    // Wraps an existing tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_home_onboarding.
    return (FragmentHomeOnboardingBinding)bind(component, view, R.layout.fragment_home_onboarding);
  }
}
