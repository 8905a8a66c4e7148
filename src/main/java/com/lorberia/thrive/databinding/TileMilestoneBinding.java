/*
 * Exposes the six views of tile_milestone, including its root rlDailyChest, as final fields, and
 * offers static factories that inflate the layout or bind an existing view from it. All inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.tile_milestone, and those without
 * a component use DataBindingUtil's default. The subclass supplies the views to the protected
 * constructor.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

/**
 * Binding for tile_milestone, the daily-goal chest tile.
 */
public abstract class TileMilestoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChest;

  @NonNull
  public final ProgressBar progressBarDailyGoal;

  /**
   * This is the layout's root view, bindings[0] in the subclass, so it is the same view that
   * inflate returns through getRoot.
   */
  @NonNull
  public final RelativeLayout rlDailyChest;

  @NonNull
  public final TextView tvChestUnlock;

  @NonNull
  public final TextView tvDailyGoalDescription;

  @NonNull
  public final TextView tvDailyGoalTitle;

  /**
   * Three TextView parameters sit in a row and are told apart only by position, so the subclass
   * must pass them in this order.
   */
  protected TileMilestoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChest, ProgressBar progressBarDailyGoal, RelativeLayout rlDailyChest,
      TextView tvChestUnlock, TextView tvDailyGoalDescription, TextView tvDailyGoalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChest = ivChest;
    this.progressBarDailyGoal = progressBarDailyGoal;
    this.rlDailyChest = rlDailyChest;
    this.tvChestUnlock = tvChestUnlock;
    this.tvDailyGoalDescription = tvDailyGoalDescription;
    this.tvDailyGoalTitle = tvDailyGoalTitle;
  }

  @NonNull
  public static TileMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TileMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TileMilestoneBinding>inflateInternal(inflater, R.layout.tile_milestone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root.
   */
  @NonNull
  public static TileMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TileMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TileMilestoneBinding>inflateInternal(inflater, R.layout.tile_milestone, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static TileMilestoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TileMilestoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from tile_milestone.
    return (TileMilestoneBinding)bind(component, view, R.layout.tile_milestone);
  }
}
