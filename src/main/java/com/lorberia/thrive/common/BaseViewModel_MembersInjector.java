/*
 * Writes the resource provider and shared-preference manager into an existing BaseViewModel, each
 * taken from a Dagger provider. injectMembers queries both providers on every call, while the
 * static setters are public so BaseViewModel_Factory can fill an instance it has just constructed
 * without creating this injector.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseViewModel_MembersInjector(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Both providers are queried once per call; the two writes are independent, so an already
   * injected model simply gets its fields replaced.
   */
  @Override
  public void injectMembers(BaseViewModel instance) {
    injectMResourceProvider(instance, mResourceProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  /**
   * Called directly by BaseViewModel_Factory right after construction.
   */
  public static void injectMResourceProvider(
      BaseViewModel instance, ResourceProvider mResourceProvider) {
    instance.mResourceProvider = mResourceProvider;
  }

  public static void injectMPreferenceUtils(
      BaseViewModel instance, SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
