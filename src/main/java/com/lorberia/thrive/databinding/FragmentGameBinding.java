/*
 * Exposes the game screen's views to callers: a GameView, a TextView named ivButtonShop and a
 * FrameLayout named loader. The base constructor stores what the implementation finds. The inflate
 * and bind overloads build or attach the binding for R.layout.fragment_game, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.home.game.gamearea.GameView;

/**
 * Binding for fragment_game: the forest view, the shop button and the loading overlay.
 */
public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final GameView gameView;

  @NonNull
  public final TextView ivButtonShop;

  @NonNull
  public final FrameLayout loader;

  /**
   * All three views are required; the implementation passes them from slots 1, 2 and 3, in that
   * order.
   */
  protected FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameView gameView, TextView ivButtonShop, FrameLayout loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameView = gameView;
    this.ivButtonShop = ivButtonShop;
    this.loader = loader;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_game through the data binding path and returns
    // the result typed as this class.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false leaves the returned root detached from any parent.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
  }

  public static FragmentGameBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_game.
    return (FragmentGameBinding)bind(component, view, R.layout.fragment_game);
  }
}
