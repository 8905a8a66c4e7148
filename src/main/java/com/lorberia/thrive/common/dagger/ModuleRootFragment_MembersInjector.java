/*
 * Populates the fragmentInjector field of a ModuleRootFragment. injectMembers pulls a
 * DispatchingAndroidInjector<Object> from the provider and passes it to the static
 * injectFragmentInjector, which writes it into the instance.
 */
package com.lorberia.thrive.common.dagger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ModuleRootFragment_MembersInjector implements MembersInjector<ModuleRootFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  /**
   * Stores the provider without calling it, so resolution waits until a fragment is actually
   * injected.
   */
  public ModuleRootFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<ModuleRootFragment> create(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new ModuleRootFragment_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ModuleRootFragment instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Assigns the field directly from this package, so ModuleRootFragment.fragmentInjector cannot be
   * private. A repeated call overwrites the earlier injector.
   */
  public static void injectFragmentInjector(ModuleRootFragment instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
