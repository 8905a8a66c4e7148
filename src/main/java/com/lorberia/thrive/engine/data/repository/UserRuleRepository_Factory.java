/*
 * Dagger factory for UserRuleRepository, which has no dependencies: get makes a new instance each
 * time, and create shares one factory.
 */
package com.lorberia.thrive.engine.data.repository;

import dagger.internal.Factory;

public final class UserRuleRepository_Factory implements Factory<UserRuleRepository> {
  @Override
  public UserRuleRepository get() {
    return newInstance();
  }

  public static UserRuleRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRuleRepository newInstance() {
    return new UserRuleRepository();
  }

  /**
   * The holder defers creating the factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final UserRuleRepository_Factory INSTANCE = new UserRuleRepository_Factory();
  }
}
