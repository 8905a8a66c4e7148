/*
 * Gives FragmentAccountHome an injector subcomponent and a map entry, so the owning component's
 * dispatcher can inject it.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease.FragmentAccountHomeSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease() {}

  /**
   * The map key is FragmentAccountHome itself, so injecting any other class, even a subclass,
   * misses this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentAccountHome.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentAccountHomeSubcomponent.Factory builder);

  /**
   * Extending AndroidInjector makes inject(fragment) the subcomponent's only member-injection
   * method.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentAccountHomeSubcomponent extends AndroidInjector<FragmentAccountHome> {
    /**
     * The factory's create receives the fragment and binds it as an instance in the new
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentAccountHome> {}
  }
}
