/*
 * Makes OnBoardingConfigRepoImpl instances for Dagger in two steps. It calls the no-argument
 * constructor, then sets the inherited resourceProvider field via the base class's static
 * injector. Each get call returns a new object.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingConfigRepoImpl_Factory implements Factory<OnBoardingConfigRepoImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  public OnBoardingConfigRepoImpl_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public OnBoardingConfigRepoImpl get() {
    OnBoardingConfigRepoImpl instance = newInstance();
    LocalBaseRepository_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    return instance;
  }

  public static OnBoardingConfigRepoImpl_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new OnBoardingConfigRepoImpl_Factory(resourceProvider);
  }

  /**
   * Only constructs; this factory has not set resourceProvider on the returned object.
   */
  public static OnBoardingConfigRepoImpl newInstance() {
    return new OnBoardingConfigRepoImpl();
  }
}
