/*
 * Typed view references for activity_content_flow, set once by the constructor from what the
 * concrete subclass found in the inflated layout. Each static inflate or bind method leads into
 * the data binding library with R.layout.activity_content_flow. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(), and those taking one are deprecated.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

/**
 * Binding for activity_content_flow: the header (back, progress, skip, cancel), the container the
 * flow's step fragments go into, and the loader shown while the content loads.
 */
public abstract class ActivityContentFlowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout llBtnBack;

  @NonNull
  public final LinearLayout llBtnCancel;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSkip;

  /**
   * The six views arrive in alphabetical order of their field names, not in layout order; the
   * subclass picks the matching slot for each.
   */
  protected ActivityContentFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragment, LinearLayout llBtnBack, LinearLayout llBtnCancel, LinearLayout loader,
      ProgressBar progressBar, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.llBtnBack = llBtnBack;
    this.llBtnCancel = llBtnCancel;
    this.loader = loader;
    this.progressBar = progressBar;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivityContentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root's layout parameters, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContentFlowBinding>inflateInternal(inflater, R.layout.activity_content_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContentFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's XML layout parameters go unused until it is added to a
    // parent.
    return ViewDataBinding.<ActivityContentFlowBinding>inflateInternal(inflater, R.layout.activity_content_flow, null, false, component);
  }

  public static ActivityContentFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContentFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_content_flow.
    return (ActivityContentFlowBinding)bind(component, view, R.layout.activity_content_flow);
  }
}
