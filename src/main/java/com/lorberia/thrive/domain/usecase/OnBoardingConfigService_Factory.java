/*
 * Supplies OnBoardingConfigService objects to the injection graph, turning a provider of
 * OnBoardingConfigRepoImpl into a fresh service on every get call.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.local.OnBoardingConfigRepoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingConfigService_Factory implements Factory<OnBoardingConfigService> {
  private final Provider<OnBoardingConfigRepoImpl> onBoardingConfigRepoImplProvider;

  public OnBoardingConfigService_Factory(
      Provider<OnBoardingConfigRepoImpl> onBoardingConfigRepoImplProvider) {
    this.onBoardingConfigRepoImplProvider = onBoardingConfigRepoImplProvider;
  }

  @Override
  public OnBoardingConfigService get() {
    // Resolves the repository lazily, at get time rather than when the factory is built, then
    // hands it to newInstance.
    return newInstance(onBoardingConfigRepoImplProvider.get());
  }

  public static OnBoardingConfigService_Factory create(
      Provider<OnBoardingConfigRepoImpl> onBoardingConfigRepoImplProvider) {
    return new OnBoardingConfigService_Factory(onBoardingConfigRepoImplProvider);
  }

  /**
   * Builds the service directly from a repository already in hand, skipping the provider.
   */
  public static OnBoardingConfigService newInstance(
      OnBoardingConfigRepoImpl onBoardingConfigRepoImpl) {
    return new OnBoardingConfigService(onBoardingConfigRepoImpl);
  }
}
