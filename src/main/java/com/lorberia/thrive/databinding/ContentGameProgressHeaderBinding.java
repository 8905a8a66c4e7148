/*
 * Declares the typed view holder for content_game_progress_header and its static factories. It is
 * also the nested binding that ActivityHomeBinding holds for its header; there the home binding
 * forwards invalidation, the lifecycle owner and binding passes to it. All inflate overloads end
 * in ViewDataBinding.inflateInternal with this layout id, and the concrete subclass fills the nine
 * final fields.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

/**
 * Binding for content_game_progress_header: level, XP target, streak, gem and water counts shown
 * above the home tabs.
 */
public abstract class ContentGameProgressHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGem;

  @NonNull
  public final CardView cvWater;

  /**
   * Declared as a TextView, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView ivReward;

  /**
   * ProgressBar.setProgress clamps its value to the range 0 to max, so a value beyond max shows a
   * full bar.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvCurrentTargetXp;

  @NonNull
  public final TextView tvGameProgressGem;

  @NonNull
  public final TextView tvGameProgressLevel;

  @NonNull
  public final TextView tvGameProgressWater;

  @NonNull
  public final TextView tvGameStreakCount;

  /**
   * Parameters follow alphabetical field order, and the subclass maps its layout slots onto them.
   */
  protected ContentGameProgressHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvGem, CardView cvWater, TextView ivReward,
      ProgressBar pbLevel, TextView tvCurrentTargetXp, TextView tvGameProgressGem,
      TextView tvGameProgressLevel, TextView tvGameProgressWater, TextView tvGameStreakCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGem = cvGem;
    this.cvWater = cvWater;
    this.ivReward = ivReward;
    this.pbLevel = pbLevel;
    this.tvCurrentTargetXp = tvCurrentTargetXp;
    this.tvGameProgressGem = tvGameProgressGem;
    this.tvGameProgressLevel = tvGameProgressLevel;
    this.tvGameProgressWater = tvGameProgressWater;
    this.tvGameStreakCount = tvGameStreakCount;
  }

  /**
   * Non-deprecated overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
   */
  @NonNull
  public static ContentGameProgressHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGameProgressHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentGameProgressHeaderBinding>inflateInternal(inflater, R.layout.content_game_progress_header, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is neither attached nor given container layout parameters, so the
   * caller must add it.
   */
  @NonNull
  public static ContentGameProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGameProgressHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentGameProgressHeaderBinding>inflateInternal(inflater, R.layout.content_game_progress_header, null, false, component);
  }

  /**
   * Wraps a header tree that is already inflated, using the default component.
   */
  public static ContentGameProgressHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentGameProgressHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from content_game_progress_header.
    return (ContentGameProgressHeaderBinding)bind(component, view, R.layout.content_game_progress_header);
  }
}
