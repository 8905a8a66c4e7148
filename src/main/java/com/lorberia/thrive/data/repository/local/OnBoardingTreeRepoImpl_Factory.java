/*
 * Creates OnBoardingTreeRepoImpl objects for Dagger. This factory sets no resourceProvider, only
 * the mPreferenceUtils preference manager. It does so through the static method on
 * OnBoardingTreeRepoImpl_MembersInjector, after the no-argument constructor has run.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingTreeRepoImpl_Factory implements Factory<OnBoardingTreeRepoImpl> {
  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public OnBoardingTreeRepoImpl_Factory(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public OnBoardingTreeRepoImpl get() {
    OnBoardingTreeRepoImpl instance = newInstance();
    // Queries the Provider on each get call, so each new repository gets whatever that binding
    // yields at that moment.
    OnBoardingTreeRepoImpl_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static OnBoardingTreeRepoImpl_Factory create(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new OnBoardingTreeRepoImpl_Factory(mPreferenceUtilsProvider);
  }

  public static OnBoardingTreeRepoImpl newInstance() {
    return new OnBoardingTreeRepoImpl();
  }
}
