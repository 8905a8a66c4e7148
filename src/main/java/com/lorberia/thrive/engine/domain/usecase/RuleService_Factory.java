/*
 * Dagger factory: get resolves a RuleRepository from the stored provider and constructs a
 * RuleService with it, once per call.
 */
package com.lorberia.thrive.engine.domain.usecase;

import com.lorberia.thrive.engine.data.repository.RuleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuleService_Factory implements Factory<RuleService> {
  private final Provider<RuleRepository> ruleRepositoryProvider;

  public RuleService_Factory(Provider<RuleRepository> ruleRepositoryProvider) {
    this.ruleRepositoryProvider = ruleRepositoryProvider;
  }

  @Override
  public RuleService get() {
    // The provider is asked on every get; a scoped provider hands back the same repository, and an
    // unscoped one a new repository.
    return newInstance(ruleRepositoryProvider.get());
  }

  public static RuleService_Factory create(Provider<RuleRepository> ruleRepositoryProvider) {
    return new RuleService_Factory(ruleRepositoryProvider);
  }

  public static RuleService newInstance(RuleRepository ruleRepository) {
    return new RuleService(ruleRepository);
  }
}
