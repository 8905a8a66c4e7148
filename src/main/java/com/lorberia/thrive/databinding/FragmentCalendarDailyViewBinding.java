/*
 * Declares the fragment_calendar_daily_view binding: a nested binding for the included daily
 * content and a TextView named ivContribution, both public, final and set once by the constructor.
 * The static inflate and bind overloads either add DataBindingUtil's default component and
 * forward, or call ViewDataBinding with R.layout.fragment_calendar_daily_view.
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

import com.lorberia.thrive.R;

/**
 * Binding for fragment_calendar_daily_view: the daily content (an include) and the contribution
 * button.
 */
public abstract class FragmentCalendarDailyViewBinding extends ViewDataBinding {
  /**
   * Holds a binding object, not a view, so the included layout's views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final ContentCalendarDailyViewBinding contentCalendarDailyView;

  @NonNull
  public final TextView ivContribution;

  /**
   * Subclasses pass the nested binding first, then the contribution view.
   */
  protected FragmentCalendarDailyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCalendarDailyViewBinding contentCalendarDailyView,
      TextView ivContribution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCalendarDailyView = contentCalendarDailyView;
    this.ivContribution = ivContribution;
  }

  @NonNull
  public static FragmentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<FragmentCalendarDailyViewBinding>inflateInternal(inflater, R.layout.fragment_calendar_daily_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a tree the caller must attach itself.
    return ViewDataBinding.<FragmentCalendarDailyViewBinding>inflateInternal(inflater, R.layout.fragment_calendar_daily_view, null, false, component);
  }

  public static FragmentCalendarDailyViewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarDailyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_calendar_daily_view.
    return (FragmentCalendarDailyViewBinding)bind(component, view, R.layout.fragment_calendar_daily_view);
  }
}
