/*
 * Dagger factory: every get builds a new UserRuleService around whatever UserRuleRepository the
 * stored provider returns, and newInstance builds one from a repository the caller passes.
 */
package com.lorberia.thrive.engine.domain.usecase;

import com.lorberia.thrive.engine.data.repository.UserRuleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRuleService_Factory implements Factory<UserRuleService> {
  private final Provider<UserRuleRepository> userRuleRepositoryProvider;

  public UserRuleService_Factory(Provider<UserRuleRepository> userRuleRepositoryProvider) {
    this.userRuleRepositoryProvider = userRuleRepositoryProvider;
  }

  @Override
  public UserRuleService get() {
    return newInstance(userRuleRepositoryProvider.get());
  }

  public static UserRuleService_Factory create(Provider<UserRuleRepository> userRuleRepositoryProvider) {
    // Each call wraps the given provider in a new factory; no instance is cached here.
    return new UserRuleService_Factory(userRuleRepositoryProvider);
  }

  public static UserRuleService newInstance(UserRuleRepository userRuleRepository) {
    return new UserRuleService(userRuleRepository);
  }
}
