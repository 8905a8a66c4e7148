/*
 * Holds typed references to the six views of the view_maff_mascot layout and offers static inflate
 * and bind entry points that all resolve to that layout id. The overloads without a component fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads that take one
 * explicitly. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete
 * subclass supplies the views through the protected constructor.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedTextIconButton;

public abstract class ViewMaffMascotBinding extends ViewDataBinding {

  @NonNull
  public final RoundedTextIconButton btnContinue;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView ivHic;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * The view fields are final and set only here, so a binding keeps the same view objects for its
   * whole life; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ViewMaffMascotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedTextIconButton btnContinue, ConstraintLayout clRootView, ImageView ivHic,
      ImageView ivMascot, TextView tvHeader, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clRootView = clRootView;
    this.ivHic = ivHic;
    this.ivMascot = ivMascot;
    this.tvHeader = tvHeader;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static ViewMaffMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMaffMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMaffMascotBinding>inflateInternal(inflater, R.layout.view_maff_mascot, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMaffMascotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMaffMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ViewMaffMascotBinding>inflateInternal(inflater, R.layout.view_maff_mascot, null, false, component);
  }

  public static ViewMaffMascotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMaffMascotBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to be the root of a
    // view_maff_mascot layout.
    return (ViewMaffMascotBinding)bind(component, view, R.layout.view_maff_mascot);
  }
}
