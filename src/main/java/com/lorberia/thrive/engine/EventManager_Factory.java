/*
 * Builds EventManager objects for Dagger's Factory interface by holding one Provider for each of
 * the four constructor dependencies. The get method resolves every provider at call time and
 * passes the results to newInstance, which calls the EventManager constructor directly, so each
 * get call yields a new EventManager. The static create method only wraps the providers, and no
 * dependency is resolved until get runs.
 */
package com.lorberia.thrive.engine;

import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.domain.usecase.UIDService;
import com.lorberia.thrive.engine.presenter.PresenterBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventManager_Factory implements Factory<EventManager> {
  private final Provider<EventService> eventServiceProvider;

  private final Provider<RuleEngine> ruleEngineProvider;

  private final Provider<PresenterBuilder> presenterBuilderProvider;

  private final Provider<UIDService> uidServiceProvider;

  public EventManager_Factory(
      Provider<EventService> eventServiceProvider,
      Provider<RuleEngine> ruleEngineProvider,
      Provider<PresenterBuilder> presenterBuilderProvider,
      Provider<UIDService> uidServiceProvider) {
    this.eventServiceProvider = eventServiceProvider;
    this.ruleEngineProvider = ruleEngineProvider;
    this.presenterBuilderProvider = presenterBuilderProvider;
    this.uidServiceProvider = uidServiceProvider;
  }

  @Override
  public EventManager get() {
    // Each call asks all four providers again, in constructor-argument order: event service, rule
    // engine, presenter builder, then UID service.
    return newInstance(
        eventServiceProvider.get(),
        ruleEngineProvider.get(),
        presenterBuilderProvider.get(),
        uidServiceProvider.get());
  }

  public static EventManager_Factory create(
      Provider<EventService> eventServiceProvider,
      Provider<RuleEngine> ruleEngineProvider,
      Provider<PresenterBuilder> presenterBuilderProvider,
      Provider<UIDService> uidServiceProvider) {
    return new EventManager_Factory(
        eventServiceProvider, ruleEngineProvider, presenterBuilderProvider, uidServiceProvider);
  }

  public static EventManager newInstance(
      EventService eventService,
      RuleEngine ruleEngine,
      PresenterBuilder presenterBuilder,
      UIDService uidService) {
    return new EventManager(
        eventService,
        ruleEngine,
        presenterBuilder,
        uidService);
  }
}
