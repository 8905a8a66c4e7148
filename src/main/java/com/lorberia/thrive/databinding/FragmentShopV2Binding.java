/*
 * Exposes the four id-bearing views of fragment_shop_v2 as final fields and provides static
 * factories that inflate R.layout.fragment_shop_v2 or wrap a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and the overloads that take no
 * component use DataBindingUtil's default. The concrete subclass fills the fields through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;

/**
 * Binding for fragment_shop_v2, a single-column shop with the queue above the grid.
 */
public abstract class FragmentShopV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView rvQueue;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final TextView tvTreeName;

  /**
   * Arguments are positional, and rvQueue and rvShop share a type. Swapping their order would
   * still compile but would bind each list to the other's view.
   */
  protected FragmentShopV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, RecyclerView rvQueue, RecyclerView rvShop, TextView tvTreeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.rvQueue = rvQueue;
    this.rvShop = rvShop;
    this.tvTreeName = tvTreeName;
  }

  @NonNull
  public static FragmentShopV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopV2Binding>inflateInternal(inflater, R.layout.fragment_shop_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentShopV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopV2Binding>inflateInternal(inflater, R.layout.fragment_shop_v2, null, false, component);
  }

  /**
   * Delegates to the two-argument bind with DataBindingUtil's default component.
   */
  public static FragmentShopV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_shop_v2.
    return (FragmentShopV2Binding)bind(component, view, R.layout.fragment_shop_v2);
  }
}
