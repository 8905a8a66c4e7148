/*
 * Dagger factory for UIDService, whose one dependency is a KeyValueRepository taken from the
 * provider each time get builds a new service.
 */
package com.lorberia.thrive.engine.domain.usecase;

import com.lorberia.thrive.engine.data.repository.KeyValueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIDService_Factory implements Factory<UIDService> {
  private final Provider<KeyValueRepository> keyValueRepositoryProvider;

  public UIDService_Factory(Provider<KeyValueRepository> keyValueRepositoryProvider) {
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
  }

  @Override
  public UIDService get() {
    // The provider is called lazily here, so the repository need not exist when the factory is
    // made.
    return newInstance(keyValueRepositoryProvider.get());
  }

  public static UIDService_Factory create(Provider<KeyValueRepository> keyValueRepositoryProvider) {
    return new UIDService_Factory(keyValueRepositoryProvider);
  }

  public static UIDService newInstance(KeyValueRepository keyValueRepository) {
    return new UIDService(keyValueRepository);
  }
}
