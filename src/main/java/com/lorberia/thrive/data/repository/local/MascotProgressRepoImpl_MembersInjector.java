/*
 * Injects both dependencies into an existing MascotProgressRepoImpl. resourceProvider goes through
 * the base class's injector and mPreferenceUtils through this class's own static method.
 * MascotProgressRepoImpl_Factory calls the same static method, so the field write lives in one
 * place for both paths. Each injectMembers call pulls values from both Providers.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MascotProgressRepoImpl_MembersInjector implements MembersInjector<MascotProgressRepoImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public MascotProgressRepoImpl_MembersInjector(Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.resourceProvider = resourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<MascotProgressRepoImpl> create(
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new MascotProgressRepoImpl_MembersInjector(resourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(MascotProgressRepoImpl instance) {
    LocalBaseRepository_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    // Runs after the base class field, in the same order the factory uses.
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  /**
   * Passes the value through unchanged, including null, and replaces whatever the field held
   * before.
   */
  public static void injectMPreferenceUtils(MascotProgressRepoImpl instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
