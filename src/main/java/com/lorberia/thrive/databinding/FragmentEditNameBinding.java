/*
 * Holds the edit-name views that callers reach by field: an EditText, a ProgressBar, two TextViews
 * and a RoundedIconButton. The constructor only stores the views handed in by the implementation
 * subclass. The static inflate and bind overloads create or attach the binding, all going through
 * ViewDataBinding with R.layout.fragment_edit_name. Unless a component is given, they use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Binding for fragment_edit_name: the name field and its save button.
 */
public abstract class FragmentEditNameBinding extends ViewDataBinding {
  @NonNull
  public final RoundedIconButton btnEditNameSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView ivBackButton;

  @NonNull
  public final ProgressBar pbEditName;

  @NonNull
  public final TextView tvEditNameTitle;

  /**
   * Parameters come in field order, not layout order; FragmentEditNameBindingImpl maps slots 5, 3,
   * 1, 4 and 2 onto them in turn.
   */
  protected FragmentEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedIconButton btnEditNameSave, EditText etName, TextView ivBackButton,
      ProgressBar pbEditName, TextView tvEditNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditNameSave = btnEditNameSave;
    this.etName = etName;
    this.ivBackButton = ivBackButton;
    this.pbEditName = pbEditName;
    this.tvEditNameTitle = tvEditNameTitle;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root; with false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditNameBinding>inflateInternal(inflater, R.layout.fragment_edit_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentEditNameBinding>inflateInternal(inflater, R.layout.fragment_edit_name, null, false, component);
  }

  public static FragmentEditNameBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_edit_name.
    return (FragmentEditNameBinding)bind(component, view, R.layout.fragment_edit_name);
  }
}
