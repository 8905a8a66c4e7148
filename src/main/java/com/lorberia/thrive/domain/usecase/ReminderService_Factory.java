/*
 * Supplies ReminderService objects to the injection graph by taking a ReminderRepo from the stored
 * provider on each get and passing it to the service constructor.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.ReminderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderService_Factory implements Factory<ReminderService> {
  private final Provider<ReminderRepo> reminderRepoProvider;

  public ReminderService_Factory(Provider<ReminderRepo> reminderRepoProvider) {
    this.reminderRepoProvider = reminderRepoProvider;
  }

  @Override
  public ReminderService get() {
    // A new ReminderService is built per call, and nothing is cached.
    return newInstance(reminderRepoProvider.get());
  }

  public static ReminderService_Factory create(Provider<ReminderRepo> reminderRepoProvider) {
    return new ReminderService_Factory(reminderRepoProvider);
  }

  public static ReminderService newInstance(ReminderRepo reminderRepo) {
    return new ReminderService(reminderRepo);
  }
}
