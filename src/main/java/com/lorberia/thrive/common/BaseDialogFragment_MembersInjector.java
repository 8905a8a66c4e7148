/*
 * Populates four fields of a BaseDialogFragment: the activity helper, the resource provider, the
 * shared-preference manager and a ViewModelProvider.Factory, each from its own Dagger provider.
 * The binding type B exists only to match the generic fragment type and never changes which values
 * are supplied. Providers are stored once and asked for a value on every injectMembers call. The
 * static setters allow any one field to be written on its own.
 */
package com.lorberia.thrive.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<B extends ViewDataBinding>
    implements MembersInjector<BaseDialogFragment<B>> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * B is inferred at the call site; the returned injector behaves the same for every binding type.
   */
  public static <B extends ViewDataBinding> MembersInjector<BaseDialogFragment<B>> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseDialogFragment_MembersInjector<B>(
        mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider, factoryProvider);
  }

  /**
   * Each provider's get() runs once, in field order; no write reads another field, so reordering
   * would only change the order in which providers are queried.
   */
  @Override
  public void injectMembers(BaseDialogFragment<B> instance) {
    injectMActivityHelper(instance, mActivityHelperProvider.get());
    injectMResourceProvider(instance, mResourceProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static <B extends ViewDataBinding> void injectMActivityHelper(
      BaseDialogFragment<B> instance, ActivityHelper mActivityHelper) {
    instance.mActivityHelper = mActivityHelper;
  }

  public static <B extends ViewDataBinding> void injectMResourceProvider(
      BaseDialogFragment<B> instance, ResourceProvider mResourceProvider) {
    instance.mResourceProvider = mResourceProvider;
  }

  /**
   * The field is named for preference utilities but holds a SharedPrefManager; the name is kept
   * because the fragment declares it that way.
   */
  public static <B extends ViewDataBinding> void injectMPreferenceUtils(
      BaseDialogFragment<B> instance, SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }

  /**
   * Stores the factory on the fragment; nothing here builds a view model with it.
   */
  public static <B extends ViewDataBinding> void injectFactory(BaseDialogFragment<B> instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
