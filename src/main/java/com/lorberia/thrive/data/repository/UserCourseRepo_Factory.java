/*
 * Dagger factory for UserCourseRepo with no dependencies; create always returns the one
 * InstanceHolder factory, while get and newInstance build a new repo per call.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class UserCourseRepo_Factory implements Factory<UserCourseRepo> {
  @Override
  public UserCourseRepo get() {
    return newInstance();
  }

  public static UserCourseRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCourseRepo newInstance() {
    return new UserCourseRepo();
  }

  private static final class InstanceHolder {
    private static final UserCourseRepo_Factory INSTANCE = new UserCourseRepo_Factory();
  }
}
