/*
 * Supplies KeyValueRepository by reading a Context from its provider on each get() and passing it
 * to CoreModule.provideKeyValueRepo. The result is null-checked before it is returned.
 */
package com.lorberia.thrive.common.dagger.core;

import android.content.Context;

import com.lorberia.thrive.engine.data.repository.KeyValueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideKeyValueRepoFactory implements Factory<KeyValueRepository> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideKeyValueRepoFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched at call time. In DaggerCoreComponent this provider wraps the single
   * application context, so every call receives the same Context.
   */
  @Override
  public KeyValueRepository get() {
    return provideKeyValueRepo(module, contextProvider.get());
  }

  public static CoreModule_ProvideKeyValueRepoFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideKeyValueRepoFactory(module, contextProvider);
  }

  public static KeyValueRepository provideKeyValueRepo(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueRepo(context));
  }
}
