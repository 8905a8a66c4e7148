/*
 * Declares the typed view holder for activity_rating_feedback and the static factories for it.
 * Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id. The concrete
 * subclass then fills the six final fields through the protected constructor, and bind wraps a
 * view tree that is already inflated.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for activity_rating_feedback: the given rating, the feedback text and its submit button.
 */
public abstract class ActivityRatingFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbSubmit;

  /**
   * RatingBar.getRating returns a float, so a caller that needs a whole-star count must convert
   * it.
   */
  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order. The subclass maps them from layout slots, so
   * btnSubmit is the first argument although it comes from slot 6.
   */
  protected ActivityRatingFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton btnSubmit, EditText etFeedback, ImageView ivClose,
      ProgressBar pbSubmit, RatingBar rbRating, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.ivClose = ivClose;
    this.pbSubmit = pbSubmit;
    this.rbRating = rbRating;
    this.tvTitle = tvTitle;
  }

  /**
   * Both non-deprecated overloads pass the default component from DataBindingUtil on to the
   * deprecated forms.
   */
  @NonNull
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRatingFeedbackBinding>inflateInternal(inflater, R.layout.activity_rating_feedback, root, attachToRoot, component);
  }

  /**
   * No parent means the root is not attached and gets no container layout parameters, so the
   * caller must add it.
   */
  @NonNull
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRatingFeedbackBinding>inflateInternal(inflater, R.layout.activity_rating_feedback, null, false, component);
  }

  public static ActivityRatingFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRatingFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_rating_feedback.
    return (ActivityRatingFeedbackBinding)bind(component, view, R.layout.activity_rating_feedback);
  }
}
