/*
 * Gives typed access to the reward tree dialog's close and show buttons, its RecyclerView and its
 * title, and makes instances by inflating R.layout.dialog_reward_tree or by binding an inflated
 * root. Each factory hands that layout id to a library call that builds the concrete subclass; the
 * constructor only stores the four views.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public abstract class DialogRewardTreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RoundedIconButton btnShow;

  @NonNull
  public final RecyclerView rvTrees;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views come already found by id, and final fields fix them for the binding's life.
   */
  protected DialogRewardTreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, RoundedIconButton btnShow, RecyclerView rvTrees, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnShow = btnShow;
    this.rvTrees = rvTrees;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRewardTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; a null root leaves the top view's XML layout
    // parameters unresolved.
    return ViewDataBinding.<DialogRewardTreeBinding>inflateInternal(inflater, R.layout.dialog_reward_tree, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller places getRoot() in a container.
    return ViewDataBinding.<DialogRewardTreeBinding>inflateInternal(inflater, R.layout.dialog_reward_tree, null, false, component);
  }

  public static DialogRewardTreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardTreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be this layout's top view; the layout id decides which binding is returned
    // for the cast.
    return (DialogRewardTreeBinding)bind(component, view, R.layout.dialog_reward_tree);
  }
}
