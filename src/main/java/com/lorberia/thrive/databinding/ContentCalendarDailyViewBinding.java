/*
 * Declares the typed view holder for content_calendar_daily_view and its static factories. Besides
 * plain views, it holds two nested bindings, viewDailyChest and includedViewMaffMascot, and their
 * own views are reached through them. All inflate overloads go to ViewDataBinding.inflateInternal
 * with this layout id, and the concrete subclass fills the ten final fields through the protected
 * constructor. bind wraps a tree that was inflated elsewhere.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;

/**
 * Binding for content_calendar_daily_view: the week strip, the day's task list with the daily-goal
 * tile and the mascot card
 * (both includes inside llTasksContainer), and the blank view for locked or skipped days.
 */
public abstract class ContentCalendarDailyViewBinding extends ViewDataBinding {
  /**
   * This is a binding, not a view, so the mascot card's views hang off this object.
   */
  @NonNull
  public final ViewMaffMascotBinding includedViewMaffMascot;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llBlankView;

  @NonNull
  public final LinearLayout llTasksContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCourseSelectionTask;

  @NonNull
  public final RecyclerView rvCustomCalenderDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a nested binding, for the tile_milestone include. Both includes are typed by their own
   * layouts' binding classes.
   */
  @NonNull
  public final TileMilestoneBinding viewDailyChest;

  /**
   * Parameters follow alphabetical field order, and the subclass supplies them from layout slots,
   * so the first one, includedViewMaffMascot, comes from slot 4.
   */
  protected ContentCalendarDailyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewMaffMascotBinding includedViewMaffMascot, ImageView ivContent,
      LinearLayout llBlankView, LinearLayout llTasksContainer, ProgressBar progressBar,
      RecyclerView rvCourseSelectionTask, RecyclerView rvCustomCalenderDate, TextView tvDescription,
      TextView tvTitle, TileMilestoneBinding viewDailyChest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedViewMaffMascot = includedViewMaffMascot;
    this.ivContent = ivContent;
    this.llBlankView = llBlankView;
    this.llTasksContainer = llTasksContainer;
    this.progressBar = progressBar;
    this.rvCourseSelectionTask = rvCourseSelectionTask;
    this.rvCustomCalenderDate = rvCustomCalenderDate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewDailyChest = viewDailyChest;
  }

  /**
   * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent(), leaving the
   * deprecated ones as the single path to inflateInternal.
   */
  @NonNull
  public static ContentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentCalendarDailyViewBinding>inflateInternal(inflater, R.layout.content_calendar_daily_view, root, attachToRoot, component);
  }

  /**
   * Inflating without a parent leaves the root unattached and without container layout parameters,
   * so the caller must add it.
   */
  @NonNull
  public static ContentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentCalendarDailyViewBinding>inflateInternal(inflater, R.layout.content_calendar_daily_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ContentCalendarDailyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentCalendarDailyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from content_calendar_daily_view.
    return (ContentCalendarDailyViewBinding)bind(component, view, R.layout.content_calendar_daily_view);
  }
}
