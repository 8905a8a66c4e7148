/*
 * Dagger factory for UserRewardRepo with no dependencies; create returns one shared factory from
 * InstanceHolder, while get and newInstance build a new repo per call.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class UserRewardRepo_Factory implements Factory<UserRewardRepo> {
  @Override
  public UserRewardRepo get() {
    return newInstance();
  }

  public static UserRewardRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRewardRepo newInstance() {
    return new UserRewardRepo();
  }

  private static final class InstanceHolder {
    private static final UserRewardRepo_Factory INSTANCE = new UserRewardRepo_Factory();
  }
}
