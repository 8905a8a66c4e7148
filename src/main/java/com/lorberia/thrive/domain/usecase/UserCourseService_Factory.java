/*
 * Supplies UserCourseService objects to dependency injection, fetching a UserCourseRepo from the
 * stored provider on every get and constructing a new service with it.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.UserCourseRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCourseService_Factory implements Factory<UserCourseService> {
  private final Provider<UserCourseRepo> userCourseRepoProvider;

  public UserCourseService_Factory(Provider<UserCourseRepo> userCourseRepoProvider) {
    this.userCourseRepoProvider = userCourseRepoProvider;
  }

  @Override
  public UserCourseService get() {
    return newInstance(userCourseRepoProvider.get());
  }

  public static UserCourseService_Factory create(
      Provider<UserCourseRepo> userCourseRepoProvider) {
    return new UserCourseService_Factory(userCourseRepoProvider);
  }

  /**
   * Constructs the service from an existing repository, bypassing the provider; get delegates here
   * too.
   */
  public static UserCourseService newInstance(UserCourseRepo userCourseRepo) {
    return new UserCourseService(userCourseRepo);
  }
}
