/*
 * Dagger factory for LevelRepo without dependencies; create returns the shared InstanceHolder
 * factory, and each get call makes a new repo.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class LevelRepo_Factory implements Factory<LevelRepo> {
  @Override
  public LevelRepo get() {
    return newInstance();
  }

  public static LevelRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LevelRepo newInstance() {
    return new LevelRepo();
  }

  private static final class InstanceHolder {
    private static final LevelRepo_Factory INSTANCE = new LevelRepo_Factory();
  }
}
