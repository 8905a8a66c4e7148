/*
 * Dagger factory for GoalRepo without dependencies; create hands out the single InstanceHolder
 * factory, and get creates a fresh repo every time.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class GoalRepo_Factory implements Factory<GoalRepo> {
  @Override
  public GoalRepo get() {
    return newInstance();
  }

  public static GoalRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoalRepo newInstance() {
    return new GoalRepo();
  }

  private static final class InstanceHolder {
    private static final GoalRepo_Factory INSTANCE = new GoalRepo_Factory();
  }
}
