/*
 * Creates OnBoardingTreeService objects for dependency injection. create wraps a provider of
 * OnBoardingTreeRepoImpl, and each get pulls one repository from it and constructs a new service.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.local.OnBoardingTreeRepoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingTreeService_Factory implements Factory<OnBoardingTreeService> {
  private final Provider<OnBoardingTreeRepoImpl> onBoardingTreeRepoImplProvider;

  public OnBoardingTreeService_Factory(
      Provider<OnBoardingTreeRepoImpl> onBoardingTreeRepoImplProvider) {
    this.onBoardingTreeRepoImplProvider = onBoardingTreeRepoImplProvider;
  }

  @Override
  public OnBoardingTreeService get() {
    // Every call builds a separate service instance, because newInstance always invokes the
    // constructor.
    return newInstance(onBoardingTreeRepoImplProvider.get());
  }

  public static OnBoardingTreeService_Factory create(
      Provider<OnBoardingTreeRepoImpl> onBoardingTreeRepoImplProvider) {
    return new OnBoardingTreeService_Factory(onBoardingTreeRepoImplProvider);
  }

  /**
   * Usable without a provider when the repository is already built.
   */
  public static OnBoardingTreeService newInstance(
      OnBoardingTreeRepoImpl onBoardingTreeRepoImpl) {
    return new OnBoardingTreeService(onBoardingTreeRepoImpl);
  }
}
