/*
 * Declares the typed view holder for activity_meditation_complete and the static factories for it.
 * All inflate overloads end in ViewDataBinding.inflateInternal with this layout id, and the
 * concrete subclass fills the three final fields. bind wraps a tree that was inflated elsewhere.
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

/**
 * Binding for activity_meditation_complete, shared by MeditationCompleteActivity and
 * DialogMeditationComplete: the subtitle, the container the question page goes into, and the progress.
 */
public abstract class ActivityMeditationCompleteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Only the concrete subclass calls this, passing the views in alphabetical field order rather
   * than layout order.
   */
  protected ActivityMeditationCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progressBar, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent(), so callers never
   * pick a component.
   */
  @NonNull
  public static ActivityMeditationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeditationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMeditationCompleteBinding>inflateInternal(inflater, R.layout.activity_meditation_complete, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root is neither attached nor given a container's layout parameters, so
   * the caller must place it.
   */
  @NonNull
  public static ActivityMeditationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeditationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeditationCompleteBinding>inflateInternal(inflater, R.layout.activity_meditation_complete, null, false, component);
  }

  public static ActivityMeditationCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeditationCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_meditation_complete, or the cast to this class does not
    // hold.
    return (ActivityMeditationCompleteBinding)bind(component, view, R.layout.activity_meditation_complete);
  }
}
