/*
 * Dagger factory for UserQueueObjectsRepo with no dependencies; create returns the single factory
 * kept in InstanceHolder, while get and newInstance each construct a new repo.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class UserQueueObjectsRepo_Factory implements Factory<UserQueueObjectsRepo> {
  @Override
  public UserQueueObjectsRepo get() {
    return newInstance();
  }

  public static UserQueueObjectsRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserQueueObjectsRepo newInstance() {
    return new UserQueueObjectsRepo();
  }

  private static final class InstanceHolder {
    private static final UserQueueObjectsRepo_Factory INSTANCE = new UserQueueObjectsRepo_Factory();
  }
}
