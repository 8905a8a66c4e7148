/*
 * Dagger factory for InteractionResponseRepository: get and newInstance both construct a fresh
 * repository on each call, and create hands out one shared factory.
 */
package com.lorberia.thrive.engine.data.repository;

import dagger.internal.Factory;

public final class InteractionResponseRepository_Factory implements Factory<InteractionResponseRepository> {
  @Override
  public InteractionResponseRepository get() {
    return newInstance();
  }

  public static InteractionResponseRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InteractionResponseRepository newInstance() {
    return new InteractionResponseRepository();
  }

  /**
   * The JVM creates INSTANCE on the holder's first use, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final InteractionResponseRepository_Factory INSTANCE = new InteractionResponseRepository_Factory();
  }
}
