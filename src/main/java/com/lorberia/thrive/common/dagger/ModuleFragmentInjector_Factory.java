/*
 * Supplies ModuleFragmentInjector objects. On every get() call it resolves a
 * DispatchingAndroidInjector for androidx Fragment and hands it to the ModuleFragmentInjector
 * constructor through newInstance.
 */
package com.lorberia.thrive.common.dagger;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleFragmentInjector_Factory implements Factory<ModuleFragmentInjector> {
  /**
   * The field is a lazy source, read once per get(), so each new ModuleFragmentInjector gets the
   * injector the provider returns at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

  public ModuleFragmentInjector_Factory(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ModuleFragmentInjector get() {
    return newInstance(fragmentProvider.get());
  }

  public static ModuleFragmentInjector_Factory create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider) {
    return new ModuleFragmentInjector_Factory(fragmentProvider);
  }

  /**
   * The constructor is called directly, so it must accept this DispatchingAndroidInjector type.
   */
  public static ModuleFragmentInjector newInstance(DispatchingAndroidInjector<Fragment> fragment) {
    return new ModuleFragmentInjector(fragment);
  }
}
