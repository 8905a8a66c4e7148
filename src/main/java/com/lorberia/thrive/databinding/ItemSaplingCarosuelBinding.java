/*
 * Exposes the eleven id-bearing views of item_sapling_carosuel as final fields and supplies static
 * factories that inflate that layout or wrap a view already inflated from it. The inflate
 * overloads converge on ViewDataBinding.inflateInternal with R.layout.item_sapling_carosuel, and
 * the simpler ones fill in DataBindingUtil's default component. bind goes through
 * ViewDataBinding.bind. The subclass maps the views and passes them to the protected constructor,
 * which only stores them.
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

import com.google.android.material.imageview.ShapeableImageView;

import com.lorberia.thrive.R;

/**
 * Binding for item_sapling_carosuel, one nursery carousel page: the tree over its background, and
 * the locked or plant-next label.
 */
public abstract class ItemSaplingCarosuelBinding extends ViewDataBinding {
  /**
   * Typed as ShapeableImageView rather than ImageView, so shape settings can be changed through
   * this field.
   */
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView tree;

  @NonNull
  public final TextView treeDescription;

  @NonNull
  public final TextView treeName;

  @NonNull
  public final ImageView treeShadow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  /**
   * The four ImageView and four TextView parameters are told apart only by position. The argument
   * order in the subclass must therefore follow this list.
   */
  protected ItemSaplingCarosuelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, LinearLayout container1, LinearLayout container2,
      ImageView cross, ImageView icon2, ImageView tree, TextView treeDescription, TextView treeName,
      ImageView treeShadow, TextView tvLabel, TextView tvLabel2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.container1 = container1;
    this.container2 = container2;
    this.cross = cross;
    this.icon2 = icon2;
    this.tree = tree;
    this.treeDescription = treeDescription;
    this.treeName = treeName;
    this.treeShadow = treeShadow;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemSaplingCarosuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSaplingCarosuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSaplingCarosuelBinding>inflateInternal(inflater, R.layout.item_sapling_carosuel, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, for callers that add the view themselves.
   */
  @NonNull
  public static ItemSaplingCarosuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSaplingCarosuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSaplingCarosuelBinding>inflateInternal(inflater, R.layout.item_sapling_carosuel, null, false, component);
  }

  /**
   * Delegates to the deprecated overload with the default component.
   */
  public static ItemSaplingCarosuelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSaplingCarosuelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_sapling_carosuel.
    return (ItemSaplingCarosuelBinding)bind(component, view, R.layout.item_sapling_carosuel);
  }
}
