/*
 * Fills mPreferenceUtils on an OnBoardingUserProgressRepoImpl that was created without the
 * factory. The held Provider is read on every injectMembers call. The value goes through
 * injectMPreferenceUtils, the static method the factory also uses, so both creation paths set the
 * field the same way.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingUserProgressRepoImpl_MembersInjector implements MembersInjector<OnBoardingUserProgressRepoImpl> {
  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public OnBoardingUserProgressRepoImpl_MembersInjector(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<OnBoardingUserProgressRepoImpl> create(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new OnBoardingUserProgressRepoImpl_MembersInjector(mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(OnBoardingUserProgressRepoImpl instance) {
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  /**
   * Overwrites any value already in the field; the field must be reachable from this package for
   * the assignment to compile.
   */
  public static void injectMPreferenceUtils(OnBoardingUserProgressRepoImpl instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
