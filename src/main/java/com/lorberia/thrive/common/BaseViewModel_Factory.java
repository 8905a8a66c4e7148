/*
 * Builds a BaseViewModel with its no-argument constructor and then writes its resource provider
 * and preference manager through BaseViewModel_MembersInjector's static setters. Every get() call
 * creates a new instance and queries both providers again, so a caller needing one shared model
 * has to cache it.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseViewModel_Factory(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public BaseViewModel get() {
    BaseViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static BaseViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Kept separate so an instance can be created without any field injection.
   */
  public static BaseViewModel newInstance() {
    return new BaseViewModel();
  }
}
