/*
 * Provides the application Context. On each get() call it asks the Application provider for the
 * application and passes it to the provideApplicationContext method of a held AppModule instance.
 * The result passes through checkNotNullFromProvides, so a null return fails with
 * NullPointerException.
 */
package com.lorberia.thrive.common.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationContext$atom_productionHappinessReleaseFactory implements Factory<Context> {
  /**
   * The module instance is kept because the provides method is an instance method on AppModule,
   * unlike the static ActivityModule calls used elsewhere.
   */
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideApplicationContext$atom_productionHappinessReleaseFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The application is fetched on every call, not at construction, so the factory can be built
    // before the Application binding is resolved.
    return provideApplicationContext$atom_productionHappinessRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideApplicationContext$atom_productionHappinessReleaseFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideApplicationContext$atom_productionHappinessReleaseFactory(module, applicationProvider);
  }

  public static Context provideApplicationContext$atom_productionHappinessRelease(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext$atom_productionHappinessRelease(application));
  }
}
