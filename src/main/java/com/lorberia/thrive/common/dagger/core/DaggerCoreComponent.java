/*
 * Holds the core dependency graph built from one CoreModule and one application Context. The
 * Builder validates the Context, the constructor runs initialize once to wire every provider, and
 * each getter just calls its provider. Providers wrapped with DoubleCheck create their value on
 * first request and return that same object afterwards, so every getter yields one instance per
 * component. The services feeding the event manager have no such wrapper and are reached only when
 * the event manager is built.
 */
package com.lorberia.thrive.common.dagger.core;

import android.content.Context;

import com.google.gson.Gson;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.RuleEngine;
import com.lorberia.thrive.engine.RuleEngine_Factory;
import com.lorberia.thrive.engine.data.repository.EventRepository_Factory;
import com.lorberia.thrive.engine.data.repository.InteractionTemplateRepository_Factory;
import com.lorberia.thrive.engine.data.repository.KeyValueRepository;
import com.lorberia.thrive.engine.data.repository.RuleRepository_Factory;
import com.lorberia.thrive.engine.data.repository.UserRuleRepository_Factory;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.domain.usecase.EventService_Factory;
import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.RuleService_Factory;
import com.lorberia.thrive.engine.domain.usecase.TemplateService;
import com.lorberia.thrive.engine.domain.usecase.TemplateService_Factory;
import com.lorberia.thrive.engine.domain.usecase.UIDService;
import com.lorberia.thrive.engine.domain.usecase.UIDService_Factory;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService_Factory;
import com.lorberia.thrive.engine.presenter.PresenterBuilder;
import com.lorberia.thrive.engine.presenter.PresenterBuilder_Factory;
import com.lorberia.thrive.helpers.FirebaseConfigManager_Factory;
import com.lorberia.thrive.media.MusicServiceConnection;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreComponent implements CoreComponent {
  private Provider<ActivityHelper> provideActivityHelperProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<SharedPrefManager> providePreferenceUtilsProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ResourceProvider> provideResource$atom_productionHappinessReleaseProvider;

  private Provider<KeyValueRepository> provideKeyValueRepoProvider;

  private Provider<EventService> eventServiceProvider;

  private Provider<RuleService> ruleServiceProvider;

  private Provider<UserRuleService> userRuleServiceProvider;

  private Provider<RuleEngine> ruleEngineProvider;

  private Provider<PresenterBuilder> presenterBuilderProvider;

  private Provider<TemplateService> templateServiceProvider;

  private Provider<UIDService> uIDServiceProvider;

  private Provider<IEventManager> provideEventManager$atom_productionHappinessReleaseProvider;

  private Provider<MusicServiceConnection> provideMusicServiceConnectionProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the Context.
   */
  private DaggerCoreComponent(CoreModule coreModuleParam, Context applicationContextParam) {

    initialize(coreModuleParam, applicationContextParam);

  }

  public static CoreComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each provider is passed by reference into the factories
   * created after it. applicationContextProvider must come before the preference, resource,
   * key-value and music factories, provideGsonProvider before the resource factory,
   * provideKeyValueRepoProvider before the UID service, and the service providers before the event
   * manager. Moving a line above its inputs would capture a null provider.
   */
  private void initialize(final CoreModule coreModuleParam, final Context applicationContextParam) {
    // DoubleCheck.provider caches the first value and locks, so concurrent first calls still
    // produce one ActivityHelper.
    this.provideActivityHelperProvider = DoubleCheck.provider(CoreModule_ProvideActivityHelperFactory.create(coreModuleParam));
    // The context is held as a fixed instance, so every dependent receives this same object.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.providePreferenceUtilsProvider = DoubleCheck.provider(CoreModule_ProvidePreferenceUtilsFactory.create(coreModuleParam, applicationContextProvider));
    this.provideGsonProvider = DoubleCheck.provider(CoreModule_ProvideGsonFactory.create(coreModuleParam));
    this.provideResource$atom_productionHappinessReleaseProvider = DoubleCheck.provider(CoreModule_ProvideResource$atom_productionHappinessReleaseFactory.create(coreModuleParam, applicationContextProvider, provideGsonProvider));
    this.provideKeyValueRepoProvider = DoubleCheck.provider(CoreModule_ProvideKeyValueRepoFactory.create(coreModuleParam, applicationContextProvider));
    // The repositories and services here are not wrapped in DoubleCheck, so this component adds no
    // caching for them. The event manager below is cached, so they are normally requested once,
    // when it is first built.
    this.eventServiceProvider = EventService_Factory.create(EventRepository_Factory.create());
    this.ruleServiceProvider = RuleService_Factory.create(RuleRepository_Factory.create());
    this.userRuleServiceProvider = UserRuleService_Factory.create(UserRuleRepository_Factory.create());
    // RuleEngine depends on the two rule services and on a config manager whose factory takes no
    // inputs.
    this.ruleEngineProvider = RuleEngine_Factory.create(ruleServiceProvider, userRuleServiceProvider, FirebaseConfigManager_Factory.create());
    this.templateServiceProvider = TemplateService_Factory.create(InteractionTemplateRepository_Factory.create());
    this.presenterBuilderProvider = PresenterBuilder_Factory.create(templateServiceProvider);
    // UIDService reads through the cached key-value repository, so it shares the object that
    // getKeyValueRepository returns.
    this.uIDServiceProvider = UIDService_Factory.create(provideKeyValueRepoProvider);
    // The first getEventManager call builds the manager and its whole chain of services, and later
    // calls return that object.
    this.provideEventManager$atom_productionHappinessReleaseProvider = DoubleCheck.provider(CoreModule_ProvideEventManager$atom_productionHappinessReleaseFactory.create(coreModuleParam, eventServiceProvider, ruleEngineProvider, presenterBuilderProvider, uIDServiceProvider));
    this.provideMusicServiceConnectionProvider = DoubleCheck.provider(CoreModule_ProvideMusicServiceConnectionFactory.create(coreModuleParam, applicationContextProvider));
  }

  @Override
  public ActivityHelper getActivityHelper() {
    return provideActivityHelperProvider.get();
  }

  @Override
  public SharedPrefManager getPreferenceUtils() {
    return providePreferenceUtilsProvider.get();
  }

  @Override
  public ResourceProvider getResourceProvider() {
    return provideResource$atom_productionHappinessReleaseProvider.get();
  }

  @Override
  public KeyValueRepository getKeyValueRepository() {
    return provideKeyValueRepoProvider.get();
  }

  @Override
  public IEventManager getEventManager() {
    return provideEventManager$atom_productionHappinessReleaseProvider.get();
  }

  @Override
  public MusicServiceConnection getMusicServiceConnection() {
    return provideMusicServiceConnectionProvider.get();
  }

  /**
   * Each build creates a new CoreModule and a new component, so the cached instances are per
   * component, not global.
   */
  private static final class Builder extends CoreComponent.Builder {
    private Context applicationContext;

    @Override
    public Builder applicationContext(Context applicationContext) {
      // Rejects null immediately with NullPointerException instead of leaving the failure to
      // build.
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public CoreComponent build() {
      // Throws IllegalStateException if applicationContext was never set.
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      return new DaggerCoreComponent(new CoreModule(), applicationContext);
    }
  }
}
