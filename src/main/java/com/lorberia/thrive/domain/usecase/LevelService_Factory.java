/*
 * Each get asks the LevelRepo provider for a repo and passes it to newInstance, which constructs a
 * new LevelService; the factory stores no service, so every get returns a distinct instance.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.LevelRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LevelService_Factory implements Factory<LevelService> {
  private final Provider<LevelRepo> levelRepoProvider;

  public LevelService_Factory(Provider<LevelRepo> levelRepoProvider) {
    this.levelRepoProvider = levelRepoProvider;
  }

  @Override
  public LevelService get() {
    return newInstance(levelRepoProvider.get());
  }

  public static LevelService_Factory create(Provider<LevelRepo> levelRepoProvider) {
    return new LevelService_Factory(levelRepoProvider);
  }

  public static LevelService newInstance(LevelRepo levelRepo) {
    return new LevelService(levelRepo);
  }
}
