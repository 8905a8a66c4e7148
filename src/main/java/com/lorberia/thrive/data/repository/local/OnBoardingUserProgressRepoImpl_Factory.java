/*
 * Builds OnBoardingUserProgressRepoImpl objects for Dagger with one dependency, the
 * mPreferenceUtils preference manager. get calls the no-argument constructor. It then passes the
 * new object and a value from the Provider to the static injector in
 * OnBoardingUserProgressRepoImpl_MembersInjector, which assigns the field.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingUserProgressRepoImpl_Factory implements Factory<OnBoardingUserProgressRepoImpl> {
  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public OnBoardingUserProgressRepoImpl_Factory(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public OnBoardingUserProgressRepoImpl get() {
    OnBoardingUserProgressRepoImpl instance = newInstance();
    OnBoardingUserProgressRepoImpl_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static OnBoardingUserProgressRepoImpl_Factory create(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new OnBoardingUserProgressRepoImpl_Factory(mPreferenceUtilsProvider);
  }

  /**
   * This class has not set mPreferenceUtils on the returned object, so callers that use this
   * method directly must inject it themselves.
   */
  public static OnBoardingUserProgressRepoImpl newInstance() {
    return new OnBoardingUserProgressRepoImpl();
  }
}
