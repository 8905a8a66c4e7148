/*
 * Dagger factory whose get builds a new EventRepository on every call, while create always returns
 * one shared factory.
 */
package com.lorberia.thrive.engine.data.repository;

import dagger.internal.Factory;

public final class EventRepository_Factory implements Factory<EventRepository> {
  @Override
  public EventRepository get() {
    return newInstance();
  }

  public static EventRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventRepository newInstance() {
    return new EventRepository();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE lazily, once, on first use.
   */
  private static final class InstanceHolder {
    private static final EventRepository_Factory INSTANCE = new EventRepository_Factory();
  }
}
