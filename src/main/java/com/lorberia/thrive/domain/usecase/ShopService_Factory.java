/*
 * Builds ShopService objects for dependency injection from five providers: the game item, user
 * game item, user queue object and user game progress repositories, plus a Gson instance. get
 * pulls one value from each provider and passes them positionally to newInstance, which calls the
 * ShopService constructor.
 */
package com.lorberia.thrive.domain.usecase;

import com.google.gson.Gson;
import com.lorberia.thrive.data.repository.GameItemRepo;
import com.lorberia.thrive.data.repository.UserGameItemRepo;
import com.lorberia.thrive.data.repository.UserGameProgressRepo;
import com.lorberia.thrive.data.repository.UserQueueObjectsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopService_Factory implements Factory<ShopService> {
  /**
   * The five provider fields are read only in get, in declaration order, so each service receives
   * the values current at that call.
   */
  private final Provider<GameItemRepo> gameItemRepoProvider;

  private final Provider<UserGameItemRepo> userGameItemRepoProvider;

  private final Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider;

  private final Provider<UserGameProgressRepo> gameProgressRepoProvider;

  private final Provider<Gson> gsonProvider;

  public ShopService_Factory(Provider<GameItemRepo> gameItemRepoProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider,
      Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider,
      Provider<UserGameProgressRepo> gameProgressRepoProvider, Provider<Gson> gsonProvider) {
    this.gameItemRepoProvider = gameItemRepoProvider;
    this.userGameItemRepoProvider = userGameItemRepoProvider;
    this.userQueueObjectsRepoProvider = userQueueObjectsRepoProvider;
    this.gameProgressRepoProvider = gameProgressRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShopService get() {
    // Each call constructs a new ShopService and none is cached, though whether the repositories
    // and Gson are shared depends on their providers.
    return newInstance(gameItemRepoProvider.get(), userGameItemRepoProvider.get(), userQueueObjectsRepoProvider.get(), gameProgressRepoProvider.get(), gsonProvider.get());
  }

  public static ShopService_Factory create(Provider<GameItemRepo> gameItemRepoProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider,
      Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider,
      Provider<UserGameProgressRepo> gameProgressRepoProvider, Provider<Gson> gsonProvider) {
    return new ShopService_Factory(gameItemRepoProvider, userGameItemRepoProvider, userQueueObjectsRepoProvider, gameProgressRepoProvider, gsonProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies; the arguments go
   * to the constructor in the same order.
   */
  public static ShopService newInstance(GameItemRepo gameItemRepoProvider,
      UserGameItemRepo userGameItemRepoProvider, UserQueueObjectsRepo userQueueObjectsRepoProvider,
      UserGameProgressRepo gameProgressRepoProvider, Gson gsonProvider) {
    return new ShopService(gameItemRepoProvider, userGameItemRepoProvider, userQueueObjectsRepoProvider, gameProgressRepoProvider, gsonProvider);
  }
}
