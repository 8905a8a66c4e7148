/*
 * Writes the mPreferenceUtils field of an existing OnBoardingTreeRepoImpl, taking the value from
 * the held Provider. injectMembers works on objects already built. The static
 * injectMPreferenceUtils is also used by OnBoardingTreeRepoImpl_Factory right after construction.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingTreeRepoImpl_MembersInjector implements MembersInjector<OnBoardingTreeRepoImpl> {
  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public OnBoardingTreeRepoImpl_MembersInjector(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<OnBoardingTreeRepoImpl> create(
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new OnBoardingTreeRepoImpl_MembersInjector(mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(OnBoardingTreeRepoImpl instance) {
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  /**
   * A plain field assignment; calling it again replaces the earlier manager.
   */
  public static void injectMPreferenceUtils(OnBoardingTreeRepoImpl instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
