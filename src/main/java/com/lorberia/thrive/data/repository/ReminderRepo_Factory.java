/*
 * Dagger factory for ReminderRepo with no dependencies; create returns one shared factory from
 * InstanceHolder, and get builds a new repo on each call.
 */
package com.lorberia.thrive.data.repository;

import dagger.internal.Factory;

public final class ReminderRepo_Factory implements Factory<ReminderRepo> {
  @Override
  public ReminderRepo get() {
    return newInstance();
  }

  public static ReminderRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderRepo newInstance() {
    return new ReminderRepo();
  }

  private static final class InstanceHolder {
    private static final ReminderRepo_Factory INSTANCE = new ReminderRepo_Factory();
  }
}
