/*
 * Produces OnBoardingUserProgressService objects for dependency injection. The factory holds a
 * provider of OnBoardingUserProgressRepoImpl, and get asks that provider for a repository and
 * routes it through newInstance, so both paths construct the service the same way.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.local.OnBoardingUserProgressRepoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingUserProgressService_Factory implements Factory<OnBoardingUserProgressService> {
  private final Provider<OnBoardingUserProgressRepoImpl> onBoardingUserProgressRepoImplProvider;

  public OnBoardingUserProgressService_Factory(
      Provider<OnBoardingUserProgressRepoImpl> onBoardingUserProgressRepoImplProvider) {
    this.onBoardingUserProgressRepoImplProvider = onBoardingUserProgressRepoImplProvider;
  }

  @Override
  public OnBoardingUserProgressService get() {
    // No instance is cached here, so two get calls return two distinct services.
    return newInstance(onBoardingUserProgressRepoImplProvider.get());
  }

  public static OnBoardingUserProgressService_Factory create(
      Provider<OnBoardingUserProgressRepoImpl> onBoardingUserProgressRepoImplProvider) {
    return new OnBoardingUserProgressService_Factory(onBoardingUserProgressRepoImplProvider);
  }

  /**
   * Static entry point for callers that already hold a repository.
   */
  public static OnBoardingUserProgressService newInstance(
      OnBoardingUserProgressRepoImpl onBoardingUserProgressRepoImpl) {
    return new OnBoardingUserProgressService(onBoardingUserProgressRepoImpl);
  }
}
