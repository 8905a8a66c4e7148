/*
 * Gives typed access to the six id-bearing views of the nursery carousel dialog layout, and makes
 * instances by inflating that layout or by binding an already inflated root. Each factory ends in
 * a library call given R.layout.dialog_frag_nursery_carousel, so the library builds the concrete
 * subclass, while the constructor only stores the views it receives.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.home.game.gamearea.GameView;

public abstract class DialogFragNurseryCarouselBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView ivAddedImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvAddedDesc;

  @NonNull
  public final TextView tvAddedTitle;

  /**
   * Subclasses find each view and pass it in; because the fields are final, the references stay
   * fixed for the binding's life.
   */
  protected DialogFragNurseryCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout errorLayout, GameView gameView, ImageView ivAddedImage,
      ViewPager2 pager, TextView tvAddedDesc, TextView tvAddedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.gameView = gameView;
    this.ivAddedImage = ivAddedImage;
    this.pager = pager;
    this.tvAddedDesc = tvAddedDesc;
    this.tvAddedTitle = tvAddedTitle;
  }

  @NonNull
  public static DialogFragNurseryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil.setDefaultComponent, and it may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragNurseryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with a null root, the top view's XML
    // layout parameters are not resolved against a parent.
    return ViewDataBinding.<DialogFragNurseryCarouselBinding>inflateInternal(inflater, R.layout.dialog_frag_nursery_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragNurseryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragNurseryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must add getRoot() to a container.
    return ViewDataBinding.<DialogFragNurseryCarouselBinding>inflateInternal(inflater, R.layout.dialog_frag_nursery_carousel, null, false, component);
  }

  public static DialogFragNurseryCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragNurseryCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the top view of this layout; the cast relies on the library mapping this
    // layout id to this binding type.
    return (DialogFragNurseryCarouselBinding)bind(component, view, R.layout.dialog_frag_nursery_carousel);
  }
}
