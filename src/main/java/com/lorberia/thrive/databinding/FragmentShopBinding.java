/*
 * Holds typed references to the thirteen id-bearing views of the fragment_shop layout and offers
 * static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_shop, and the bind overloads wrap a view
 * that has already been inflated from that layout. The concrete subclass supplies the views
 * through the protected constructor. The fields are final and set only once, so callers read them
 * directly and cannot reassign them.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.lorberia.thrive.R;

/**
 * Binding for fragment_shop: the planting queue header, the shop grid with its shimmer placeholder,
 * and the loader.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView greenhouseCount;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llRvDetails;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final RelativeLayout rlHeaderContent;

  @NonNull
  public final RelativeLayout rlHeaderTitle;

  @NonNull
  public final RecyclerView rvQueue;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final ShimmerFrameLayout shimmerLoader;

  @NonNull
  public final RelativeLayout shopFl;

  @NonNull
  public final TextView tvTreeName;

  /**
   * Passes the component, root and observable-field count up to ViewDataBinding, then stores each
   * view the subclass hands in. The parameters are positional, and several share a type, such as
   * the three RelativeLayouts and three TextViews. The subclass's arguments must therefore follow
   * this exact order, or the wrong views would be bound without any compile error.
   */
  protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView greenhouseCount, TextView headerTv, LinearLayout llHeader,
      LinearLayout llRvDetails, FrameLayout loader, RelativeLayout rlHeaderContent,
      RelativeLayout rlHeaderTitle, RecyclerView rvQueue, RecyclerView rvShop,
      ShimmerFrameLayout shimmerLoader, RelativeLayout shopFl, TextView tvTreeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.greenhouseCount = greenhouseCount;
    this.headerTv = headerTv;
    this.llHeader = llHeader;
    this.llRvDetails = llRvDetails;
    this.loader = loader;
    this.rlHeaderContent = rlHeaderContent;
    this.rlHeaderTitle = rlHeaderTitle;
    this.rvQueue = rvQueue;
    this.rvShop = rvShop;
    this.shimmerLoader = shimmerLoader;
    this.shopFl = shopFl;
    this.tvTreeName = tvTreeName;
  }

  /**
   * Uses the default component registered with DataBindingUtil, so callers need not pass one. With
   * attachToRoot true, the inflated root is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied and the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, null, false, component);
  }

  /**
   * Delegates to the two-argument bind with DataBindingUtil's default component.
   */
  public static FragmentShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_shop.
    return (FragmentShopBinding)bind(component, view, R.layout.fragment_shop);
  }
}
