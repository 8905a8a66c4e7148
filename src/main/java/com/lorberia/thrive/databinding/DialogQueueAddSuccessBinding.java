/*
 * Gives typed access to the queue add success dialog's ten id-bearing views, and makes instances
 * by inflating R.layout.dialog_queue_add_success or by binding an inflated root. The field names
 * repeat those of the add confirmation binding, alongside added-item image and text views and two
 * LinearLayout containers. The factories pass the layout id to library calls that build the
 * concrete subclass, and the constructor only stores the views.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public abstract class DialogQueueAddSuccessBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnBack;

  @NonNull
  public final ImageView ivAddConfirmImage;

  @NonNull
  public final ImageView ivAddedImage;

  /**
   * Named as the layout id gives it; the subclass fills it from slot 7.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llTreeDetails;

  @NonNull
  public final TextView tvAddConfirmCost;

  @NonNull
  public final TextView tvAddConfirmDesc;

  @NonNull
  public final TextView tvAddConfirmTree;

  @NonNull
  public final TextView tvAddedDesc;

  @NonNull
  public final TextView tvAddedTitle;

  /**
   * Ten views arrive in field-name order; the two ImageView and five TextView parameters can be
   * swapped without a compile error, so callers must keep positions matched.
   */
  protected DialogQueueAddSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedIconButton btnBack, ImageView ivAddConfirmImage,
      ImageView ivAddedImage, LinearLayout linearLayout3, LinearLayout llTreeDetails,
      TextView tvAddConfirmCost, TextView tvAddConfirmDesc, TextView tvAddConfirmTree,
      TextView tvAddedDesc, TextView tvAddedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivAddConfirmImage = ivAddConfirmImage;
    this.ivAddedImage = ivAddedImage;
    this.linearLayout3 = linearLayout3;
    this.llTreeDetails = llTreeDetails;
    this.tvAddConfirmCost = tvAddConfirmCost;
    this.tvAddConfirmDesc = tvAddConfirmDesc;
    this.tvAddConfirmTree = tvAddConfirmTree;
    this.tvAddedDesc = tvAddedDesc;
    this.tvAddedTitle = tvAddedTitle;
  }

  @NonNull
  public static DialogQueueAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() supplies the component and may return null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQueueAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; a null root leaves the top view's XML layout
    // parameters unresolved.
    return ViewDataBinding.<DialogQueueAddSuccessBinding>inflateInternal(inflater, R.layout.dialog_queue_add_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQueueAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQueueAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<DialogQueueAddSuccessBinding>inflateInternal(inflater, R.layout.dialog_queue_add_success, null, false, component);
  }

  public static DialogQueueAddSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQueueAddSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the top view of this layout; the library chooses the binding from the layout id, and
    // the cast relies on that.
    return (DialogQueueAddSuccessBinding)bind(component, view, R.layout.dialog_queue_add_success);
  }
}
