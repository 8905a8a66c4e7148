/*
 * Dagger factory for UserGameProgressRepo with no dependencies; create returns the single factory
 * kept in InstanceHolder, while get and newInstance each construct a new repo.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class UserGameProgressRepo_Factory implements Factory<UserGameProgressRepo> {
  @Override
  public UserGameProgressRepo get() {
    return newInstance();
  }

  public static UserGameProgressRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserGameProgressRepo newInstance() {
    return new UserGameProgressRepo();
  }

  private static final class InstanceHolder {
    private static final UserGameProgressRepo_Factory INSTANCE = new UserGameProgressRepo_Factory();
  }
}
