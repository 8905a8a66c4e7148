/*
 * Dagger factory that builds a new InteractionTemplateRepository on each get; nothing is cached
 * except the factory itself, which create returns as one shared object.
 */
package com.lorberia.thrive.engine.data.repository;

import dagger.internal.Factory;

public final class InteractionTemplateRepository_Factory implements Factory<InteractionTemplateRepository> {
  @Override
  public InteractionTemplateRepository get() {
    return newInstance();
  }

  public static InteractionTemplateRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InteractionTemplateRepository newInstance() {
    return new InteractionTemplateRepository();
  }

  /**
   * Initialised lazily by the JVM on first access, once.
   */
  private static final class InstanceHolder {
    private static final InteractionTemplateRepository_Factory INSTANCE = new InteractionTemplateRepository_Factory();
  }
}
