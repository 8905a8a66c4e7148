/*
 * Dagger factory: each get returns a new RuleRepository, and every create call returns the same
 * factory.
 */
package com.lorberia.thrive.engine.data.repository;

import dagger.internal.Factory;

public final class RuleRepository_Factory implements Factory<RuleRepository> {
  @Override
  public RuleRepository get() {
    return newInstance();
  }

  public static RuleRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RuleRepository newInstance() {
    return new RuleRepository();
  }

  /**
   * Built once, on first use of this holder class.
   */
  private static final class InstanceHolder {
    private static final RuleRepository_Factory INSTANCE = new RuleRepository_Factory();
  }
}
