/*
 * Creates UserGameItemService objects for dependency injection by pulling a UserGameItemRepo from
 * its provider on each get and passing it to the constructor.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.UserGameItemRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserGameItemService_Factory implements Factory<UserGameItemService> {
  private final Provider<UserGameItemRepo> userGameItemsProvider;

  public UserGameItemService_Factory(Provider<UserGameItemRepo> userGameItemsProvider) {
    this.userGameItemsProvider = userGameItemsProvider;
  }

  @Override
  public UserGameItemService get() {
    // The repository is resolved per call rather than once, and a fresh service is returned each
    // time.
    return newInstance(userGameItemsProvider.get());
  }

  public static UserGameItemService_Factory create(
      Provider<UserGameItemRepo> userGameItemsProvider) {
    return new UserGameItemService_Factory(userGameItemsProvider);
  }

  public static UserGameItemService newInstance(UserGameItemRepo userGameItemsProvider) {
    return new UserGameItemService(userGameItemsProvider);
  }
}
