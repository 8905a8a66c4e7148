/*
 * Supplies ResourceProvider from two inputs, a Context and a Gson, read from their providers on
 * every get(). Both are passed with the module to the static provide method, which calls the
 * module and rejects a null result with NullPointerException.
 */
package com.lorberia.thrive.common.dagger.core;

import android.content.Context;

import com.google.gson.Gson;
import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideResource$atom_productionHappinessReleaseFactory implements Factory<ResourceProvider> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CoreModule_ProvideResource$atom_productionHappinessReleaseFactory(CoreModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Context is fetched before Gson. In DaggerCoreComponent the Gson provider is cached, so the
   * ResourceProvider receives the single Gson built by provideGson.
   */
  @Override
  public ResourceProvider get() {
    return provideResource$atom_productionHappinessRelease(module, contextProvider.get(), gsonProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static CoreModule_ProvideResource$atom_productionHappinessReleaseFactory create(
      CoreModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new CoreModule_ProvideResource$atom_productionHappinessReleaseFactory(module, contextProvider, gsonProvider);
  }

  public static ResourceProvider provideResource$atom_productionHappinessRelease(CoreModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideResource$atom_productionHappinessRelease(context, gson));
  }
}
