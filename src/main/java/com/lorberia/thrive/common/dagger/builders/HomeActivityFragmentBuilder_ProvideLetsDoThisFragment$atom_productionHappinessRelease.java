/*
 * Registers FragmentBuildHabit for Android member injection. The Binds method puts this
 * subcomponent's Factory into a map keyed by FragmentBuildHabit.class, so an injector lookup by
 * that class finds the factory. The factory then builds a subcomponent that uses
 * FragmentBuilderModule.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.FragmentBuildHabit;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease
            .FragmentBuildHabitSubcomponent.class
)
public abstract class
    HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease {
  /**
   * Private constructor, because the class only carries annotations and abstract binding methods
   * and is never instantiated.
   */
  private HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease() {}

  @Binds
  @IntoMap
  @ClassKey(FragmentBuildHabit.class)
  abstract
      AndroidInjector.Factory<?>
          bindAndroidInjectorFactory(FragmentBuildHabitSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentBuildHabitSubcomponent extends AndroidInjector<FragmentBuildHabit> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentBuildHabit> {}
  }
}
