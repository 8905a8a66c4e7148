/*
 * Builds UserRewardService objects for dependency injection, drawing a UserRewardRepo from the
 * stored provider on each get and handing it to the service constructor.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.UserRewardRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRewardService_Factory implements Factory<UserRewardService> {
  private final Provider<UserRewardRepo> userRewardRepoProvider;

  public UserRewardService_Factory(Provider<UserRewardRepo> userRewardRepoProvider) {
    this.userRewardRepoProvider = userRewardRepoProvider;
  }

  @Override
  public UserRewardService get() {
    // Each call returns a new service; the provider alone decides whether the repository is
    // shared.
    return newInstance(userRewardRepoProvider.get());
  }

  public static UserRewardService_Factory create(
      Provider<UserRewardRepo> userRewardRepoProvider) {
    return new UserRewardService_Factory(userRewardRepoProvider);
  }

  public static UserRewardService newInstance(UserRewardRepo userRewardRepo) {
    return new UserRewardService(userRewardRepo);
  }
}
