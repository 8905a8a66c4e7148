/*
 * Fills the fragmentInjector field of a ModuleRootActivity. injectMembers resolves a
 * DispatchingAndroidInjector<Object> from the provider and passes it to the static
 * injectFragmentInjector, which assigns it.
 */
package com.lorberia.thrive.common.dagger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ModuleRootActivity_MembersInjector implements MembersInjector<ModuleRootActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  /**
   * The provider is read only inside injectMembers, so building this injector does not create the
   * dispatching injector.
   */
  public ModuleRootActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<ModuleRootActivity> create(Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new ModuleRootActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ModuleRootActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * The field is written directly from this package, so ModuleRootActivity.fragmentInjector cannot
   * be private. Calling this method again replaces the earlier value.
   */
  public static void injectFragmentInjector(ModuleRootActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
