/*
 * Dagger factory for EventService: get asks the provider for an EventRepository on every call and
 * passes it to a new service, so whether services share a repository depends on the provider's
 * scope.
 */
package com.lorberia.thrive.engine.domain.usecase;

import com.lorberia.thrive.engine.data.repository.EventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventService_Factory implements Factory<EventService> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EventService_Factory(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public EventService get() {
    return newInstance(eventRepositoryProvider.get());
  }

  public static EventService_Factory create(Provider<EventRepository> eventRepositoryProvider) {
    return new EventService_Factory(eventRepositoryProvider);
  }

  /**
   * Builds the service directly from a repository already at hand, without a provider.
   */
  public static EventService newInstance(EventRepository eventRepository) {
    return new EventService(eventRepository);
  }
}
