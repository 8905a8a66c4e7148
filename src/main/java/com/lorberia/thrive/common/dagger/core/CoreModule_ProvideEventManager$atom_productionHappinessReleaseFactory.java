/*
 * Builds the IEventManager from four dependencies. On each get() it pulls EventService,
 * RuleEngine, PresenterBuilder and UIDService from their providers and passes them with the module
 * to the static provide method. That method calls the module's method and rejects a null result.
 */
package com.lorberia.thrive.common.dagger.core;

import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.RuleEngine;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.domain.usecase.UIDService;
import com.lorberia.thrive.engine.presenter.PresenterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideEventManager$atom_productionHappinessReleaseFactory implements Factory<IEventManager> {
  private final CoreModule module;

  private final Provider<EventService> eventServiceProvider;

  private final Provider<RuleEngine> ruleEngineProvider;

  private final Provider<PresenterBuilder> presenterBuilderProvider;

  private final Provider<UIDService> uidServiceProvider;

  public CoreModule_ProvideEventManager$atom_productionHappinessReleaseFactory(CoreModule module,
      Provider<EventService> eventServiceProvider, Provider<RuleEngine> ruleEngineProvider,
      Provider<PresenterBuilder> presenterBuilderProvider,
      Provider<UIDService> uidServiceProvider) {
    this.module = module;
    this.eventServiceProvider = eventServiceProvider;
    this.ruleEngineProvider = ruleEngineProvider;
    this.presenterBuilderProvider = presenterBuilderProvider;
    this.uidServiceProvider = uidServiceProvider;
  }

  /**
   * Dependencies are resolved here at request time, not in the constructor, so the providers can
   * be wired before anything is built. Whether each call yields fresh services depends on how each
   * provider is scoped.
   */
  @Override
  public IEventManager get() {
    return provideEventManager$atom_productionHappinessRelease(module, eventServiceProvider.get(), ruleEngineProvider.get(), presenterBuilderProvider.get(), uidServiceProvider.get());
  }

  /**
   * The component uses this to wire the factory; it only stores the providers and calls none of
   * them.
   */
  public static CoreModule_ProvideEventManager$atom_productionHappinessReleaseFactory create(
      CoreModule module, Provider<EventService> eventServiceProvider,
      Provider<RuleEngine> ruleEngineProvider, Provider<PresenterBuilder> presenterBuilderProvider,
      Provider<UIDService> uidServiceProvider) {
    return new CoreModule_ProvideEventManager$atom_productionHappinessReleaseFactory(module, eventServiceProvider, ruleEngineProvider, presenterBuilderProvider, uidServiceProvider);
  }

  /**
   * Can be called directly with already-built services. It throws NullPointerException if the
   * module returns null.
   */
  public static IEventManager provideEventManager$atom_productionHappinessRelease(CoreModule instance,
      EventService eventService, RuleEngine ruleEngine, PresenterBuilder presenterBuilder,
      UIDService uidService) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventManager$atom_productionHappinessRelease(eventService, ruleEngine, presenterBuilder, uidService));
  }
}
