/*
 * Supplies ActivityHelper by calling provideActivityHelper on the held CoreModule. get() and the
 * static method share that path, and a null return throws NullPointerException instead of reaching
 * the caller.
 */
package com.lorberia.thrive.common.dagger.core;

import com.lorberia.thrive.common.utils.ActivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideActivityHelperFactory implements Factory<ActivityHelper> {
  private final CoreModule module;

  public CoreModule_ProvideActivityHelperFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ActivityHelper get() {
    return provideActivityHelper(module);
  }

  public static CoreModule_ProvideActivityHelperFactory create(CoreModule module) {
    return new CoreModule_ProvideActivityHelperFactory(module);
  }

  public static ActivityHelper provideActivityHelper(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityHelper());
  }
}
