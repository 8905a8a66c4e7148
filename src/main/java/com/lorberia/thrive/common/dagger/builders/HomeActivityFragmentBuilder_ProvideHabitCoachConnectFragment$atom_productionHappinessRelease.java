/*
 * Declares the injector subcomponent for FragmentHabitCoachConnect and binds its factory into the
 * class-keyed injector map, so the owning component's dispatcher can inject that fragment.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachConnect;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease.FragmentHabitCoachConnectSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease() {}

  /**
   * This is one entry of a map multibinding. Dagger gathers all such entries of a component into
   * the map the dispatcher reads.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentHabitCoachConnect.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentHabitCoachConnectSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentHabitCoachConnectSubcomponent extends AndroidInjector<FragmentHabitCoachConnect> {
    /**
     * Its create method binds the fragment instance and returns the injector whose inject fills
     * the fragment's fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentHabitCoachConnect> {}
  }
}
