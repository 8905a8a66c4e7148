/*
 * Sets the inherited resourceProvider on an OnBoardingConfigRepoImpl built elsewhere. It writes no
 * field of its own and forwards to LocalBaseRepository_MembersInjector. The matching factory calls
 * that same static method, so both paths fill the field the same way.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingConfigRepoImpl_MembersInjector implements MembersInjector<OnBoardingConfigRepoImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  public OnBoardingConfigRepoImpl_MembersInjector(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<OnBoardingConfigRepoImpl> create(
      Provider<ResourceProvider> resourceProvider) {
    return new OnBoardingConfigRepoImpl_MembersInjector(resourceProvider);
  }

  @Override
  public void injectMembers(OnBoardingConfigRepoImpl instance) {
    // Reads the Provider once per injection.
    LocalBaseRepository_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
  }
}
