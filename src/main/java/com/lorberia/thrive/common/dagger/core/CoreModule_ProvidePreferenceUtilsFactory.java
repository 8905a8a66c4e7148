/*
 * Supplies SharedPrefManager by passing the Context obtained from its provider to
 * CoreModule.providePreferenceUtils. The non-null result is returned as is.
 */
package com.lorberia.thrive.common.dagger.core;

import android.content.Context;

import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidePreferenceUtilsFactory implements Factory<SharedPrefManager> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePreferenceUtilsFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() runs the module method again. Caching to one SharedPrefManager comes from the
   * DoubleCheck wrapper that DaggerCoreComponent puts around this factory.
   */
  @Override
  public SharedPrefManager get() {
    return providePreferenceUtils(module, contextProvider.get());
  }

  public static CoreModule_ProvidePreferenceUtilsFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidePreferenceUtilsFactory(module, contextProvider);
  }

  public static SharedPrefManager providePreferenceUtils(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceUtils(context));
  }
}
