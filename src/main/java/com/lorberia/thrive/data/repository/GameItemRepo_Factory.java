/*
 * Dagger factory for GameItemRepo with no dependencies; create returns one shared factory held by
 * InstanceHolder, while get builds a new repo on each call.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class GameItemRepo_Factory implements Factory<GameItemRepo> {
  @Override
  public GameItemRepo get() {
    return newInstance();
  }

  public static GameItemRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GameItemRepo newInstance() {
    return new GameItemRepo();
  }

  private static final class InstanceHolder {
    private static final GameItemRepo_Factory INSTANCE = new GameItemRepo_Factory();
  }
}
