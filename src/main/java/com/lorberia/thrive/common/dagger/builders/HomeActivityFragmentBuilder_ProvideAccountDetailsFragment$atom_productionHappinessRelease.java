/*
 * Contributes FragmentAccountDetails to fragment injection. It declares the fragment's
 * subcomponent and binds the subcomponent's factory into the map of injector factories keyed by
 * class.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.account.FragmentAccountDetails;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease.FragmentAccountDetailsSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease {
  /**
   * The constructor is private because the module is used only through its abstract bindings.
   */
  private HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease() {}

  /**
   * The dispatcher looks up the fragment by its runtime class. When it finds this factory, it
   * builds the subcomponent and injects the fragment's fields.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentAccountDetails.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentAccountDetailsSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentAccountDetailsSubcomponent extends AndroidInjector<FragmentAccountDetails> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentAccountDetails> {}
  }
}
