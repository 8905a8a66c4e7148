/*
 * Gives typed access to the queue add confirmation dialog's views (two RoundedIconButton controls,
 * an image and three text views), and makes instances by inflating
 * R.layout.dialog_queue_add_confirm or by binding an inflated root. Each factory hands that layout
 * id to a library call, which builds the concrete subclass; the constructor only stores what it
 * receives.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public abstract class DialogQueueAddConfirmBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; like every field here, it holds a view of this layout found by
   * id.
   */
  @NonNull
  public final RoundedIconButton btnAdd;

  @NonNull
  public final RoundedIconButton btnBack;

  @NonNull
  public final ImageView ivAddConfirmImage;

  @NonNull
  public final TextView tvAddConfirmCost;

  @NonNull
  public final TextView tvAddConfirmDesc;

  @NonNull
  public final TextView tvAddConfirmTree;

  /**
   * Parameters come in field-name order; several share a type, so a swap would still compile, and
   * subclasses must pass each view in its matching position.
   */
  protected DialogQueueAddConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton btnAdd, RoundedIconButton btnBack,
      ImageView ivAddConfirmImage, TextView tvAddConfirmCost, TextView tvAddConfirmDesc,
      TextView tvAddConfirmTree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.ivAddConfirmImage = ivAddConfirmImage;
    this.tvAddConfirmCost = tvAddConfirmCost;
    this.tvAddConfirmDesc = tvAddConfirmDesc;
    this.tvAddConfirmTree = tvAddConfirmTree;
  }

  @NonNull
  public static DialogQueueAddConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQueueAddConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; with a null root, the top view's XML layout
    // parameters are not resolved.
    return ViewDataBinding.<DialogQueueAddConfirmBinding>inflateInternal(inflater, R.layout.dialog_queue_add_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQueueAddConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQueueAddConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds getRoot() to a container.
    return ViewDataBinding.<DialogQueueAddConfirmBinding>inflateInternal(inflater, R.layout.dialog_queue_add_confirm, null, false, component);
  }

  public static DialogQueueAddConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQueueAddConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's top view; the layout id decides which binding the library
    // returns for the cast.
    return (DialogQueueAddConfirmBinding)bind(component, view, R.layout.dialog_queue_add_confirm);
  }
}
