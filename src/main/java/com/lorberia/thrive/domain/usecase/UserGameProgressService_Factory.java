/*
 * Supplies UserGameProgressService objects to dependency injection. The factory keeps a provider
 * of UserGameProgressRepo, and get turns one provided repository into a new service through
 * newInstance.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.UserGameProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserGameProgressService_Factory implements Factory<UserGameProgressService> {
  private final Provider<UserGameProgressRepo> gameProgressRepoProvider;

  public UserGameProgressService_Factory(
      Provider<UserGameProgressRepo> gameProgressRepoProvider) {
    this.gameProgressRepoProvider = gameProgressRepoProvider;
  }

  @Override
  public UserGameProgressService get() {
    // No caching happens here, so repeated calls yield separate services.
    return newInstance(gameProgressRepoProvider.get());
  }

  public static UserGameProgressService_Factory create(
      Provider<UserGameProgressRepo> gameProgressRepoProvider) {
    return new UserGameProgressService_Factory(gameProgressRepoProvider);
  }

  /**
   * Lets callers that hold a repository build the service without a provider.
   */
  public static UserGameProgressService newInstance(UserGameProgressRepo gameProgressRepoProvider) {
    return new UserGameProgressService(gameProgressRepoProvider);
  }
}
