/*
 * Creates ModuleActivityInjector objects for Dagger. Each get() call resolves a
 * DispatchingAndroidInjector for Activity and passes it to the ModuleActivityInjector constructor
 * through the static newInstance.
 */
package com.lorberia.thrive.common.dagger;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleActivityInjector_Factory implements Factory<ModuleActivityInjector> {
  /**
   * The field holds a Provider, not the injector, so the injector is built or looked up at the
   * time get() runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityProvider;

  public ModuleActivityInjector_Factory(Provider<DispatchingAndroidInjector<Activity>> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ModuleActivityInjector get() {
    return newInstance(activityProvider.get());
  }

  public static ModuleActivityInjector_Factory create(
      Provider<DispatchingAndroidInjector<Activity>> activityProvider) {
    return new ModuleActivityInjector_Factory(activityProvider);
  }

  /**
   * Calls the constructor directly, so ModuleActivityInjector needs a constructor visible from
   * this package that takes the injector.
   */
  public static ModuleActivityInjector newInstance(DispatchingAndroidInjector<Activity> activity) {
    return new ModuleActivityInjector(activity);
  }
}
