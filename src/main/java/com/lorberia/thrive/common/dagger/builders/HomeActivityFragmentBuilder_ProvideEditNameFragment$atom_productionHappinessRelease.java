/*
 * Contributes an injector for FragmentEditName. Its subcomponent injects the fragment's fields,
 * and the map entry below lets the dispatcher reach that subcomponent's factory.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.account.FragmentEditName;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease.FragmentEditNameSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease {
  /**
   * The constructor is private because all of the module's bindings are abstract.
   */
  private HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease() {}

  /**
   * This binding requires the generated Factory to be bound, and the subcomponent declaration
   * above supplies it.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentEditName.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentEditNameSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentEditNameSubcomponent extends AndroidInjector<FragmentEditName> {
    /**
     * A new one is built for every injection of this fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentEditName> {}
  }
}
