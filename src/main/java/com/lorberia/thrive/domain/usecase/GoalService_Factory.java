/*
 * Dagger factory that builds a new GoalService on each get, asking the provider for a GoalRepo at
 * that moment rather than at construction; create wraps a provider and newInstance builds directly
 * from a repo.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.GoalRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalService_Factory implements Factory<GoalService> {
  private final Provider<GoalRepo> goalRepoProvider;

  public GoalService_Factory(Provider<GoalRepo> goalRepoProvider) {
    this.goalRepoProvider = goalRepoProvider;
  }

  @Override
  public GoalService get() {
    return newInstance(goalRepoProvider.get());
  }

  public static GoalService_Factory create(Provider<GoalRepo> goalRepoProvider) {
    return new GoalService_Factory(goalRepoProvider);
  }

  public static GoalService newInstance(GoalRepo goalRepo) {
    return new GoalService(goalRepo);
  }
}
