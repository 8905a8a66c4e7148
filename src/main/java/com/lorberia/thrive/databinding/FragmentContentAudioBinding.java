/*
 * Creates or attaches this layout's binding, either by inflating a fresh view tree (optionally
 * into a parent) or by binding a view that already exists. Every overload funnels into
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_content_audio. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.R;

/**
 * Binding for fragment_content_audio. ContentAudioFragment takes only the root from it and looks its
 * views up by id, so the binding holds no view fields.
 */
public abstract class FragmentContentAudioBinding extends ViewDataBinding {
  /**
   * Only the base state is set up; FragmentContentAudioBindingImpl passes zero here, since nothing
   * in this layout is observed.
   */
  protected FragmentContentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params; with true, the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentAudioBinding>inflateInternal(inflater, R.layout.fragment_content_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no layout params from a container, and the caller
    // adds it later.
    return ViewDataBinding.<FragmentContentAudioBinding>inflateInternal(inflater, R.layout.fragment_content_audio, null, false, component);
  }

  public static FragmentContentAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is a FragmentContentAudioBinding.
    return (FragmentContentAudioBinding)bind(component, view, R.layout.fragment_content_audio);
  }
}
