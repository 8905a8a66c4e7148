/*
 * Registers how FragmentHomeOnboarding gets injected. The module declares a subcomponent for the
 * fragment. It puts that subcomponent's factory into the map of injector factories keyed by class,
 * where AndroidInjector dispatch looks it up when the fragment asks to be injected.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.FragmentHomeOnboarding;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease.FragmentHomeOnboardingSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease() {}

  @Binds
  @IntoMap
  @ClassKey(FragmentHomeOnboarding.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentHomeOnboardingSubcomponent.Factory builder);

  /**
   * Each injected fragment gets its own subcomponent instance, which sees the bindings of
   * FragmentBuilderModule as well as those of its parent.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentHomeOnboardingSubcomponent extends AndroidInjector<FragmentHomeOnboarding> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentHomeOnboarding> {}
  }
}
