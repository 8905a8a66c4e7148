/*
 * Dagger factory for UserGameItemRepo with no dependencies; create returns the single factory kept
 * in InstanceHolder, while get and newInstance each build a new repo.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class UserGameItemRepo_Factory implements Factory<UserGameItemRepo> {
  @Override
  public UserGameItemRepo get() {
    return newInstance();
  }

  public static UserGameItemRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserGameItemRepo newInstance() {
    return new UserGameItemRepo();
  }

  private static final class InstanceHolder {
    private static final UserGameItemRepo_Factory INSTANCE = new UserGameItemRepo_Factory();
  }
}
