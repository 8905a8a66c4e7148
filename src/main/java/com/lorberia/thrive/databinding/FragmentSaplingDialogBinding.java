/*
 * Holds the sapling dialog's views for direct access: two ImageViews, two TextViews and a
 * RoundedIconButton. The implementation maps them and passes them to the protected constructor,
 * which only stores them. Callers get an instance through the static inflate overloads, which use
 * R.layout.fragment_sapling_dialog, or through bind on an already inflated view.
 * DataBindingUtil.getDefaultComponent() is the default component.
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

/**
 * Binding for fragment_sapling_dialog: a sapling's image, name and description, with close and
 * meditate actions.
 */
public abstract class FragmentSaplingDialogBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnMeditate;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final TextView tvTreeDescription;

  @NonNull
  public final TextView tvTreeName;

  /**
   * The order is btnMeditate, ivCross, ivTree, tvTreeDescription, tvTreeName; the implementation
   * fills these from slots 5, 1, 2, 4 and 3.
   */
  protected FragmentSaplingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedIconButton btnMeditate, ImageView ivCross, ImageView ivTree,
      TextView tvTreeDescription, TextView tvTreeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMeditate = btnMeditate;
    this.ivCross = ivCross;
    this.ivTree = ivTree;
    this.tvTreeDescription = tvTreeDescription;
    this.tvTreeName = tvTreeName;
  }

  @NonNull
  public static FragmentSaplingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Every overload ends in inflateInternal, so the layout id appears only in the component
    // versions.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSaplingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSaplingDialogBinding>inflateInternal(inflater, R.layout.fragment_sapling_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSaplingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSaplingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean the tree is returned unattached.
    return ViewDataBinding.<FragmentSaplingDialogBinding>inflateInternal(inflater, R.layout.fragment_sapling_dialog, null, false, component);
  }

  public static FragmentSaplingDialogBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSaplingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_sapling_dialog.
    return (FragmentSaplingDialogBinding)bind(component, view, R.layout.fragment_sapling_dialog);
  }
}
