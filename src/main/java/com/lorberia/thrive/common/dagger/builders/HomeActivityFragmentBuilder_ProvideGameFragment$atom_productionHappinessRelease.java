/*
 * Makes FragmentGame injectable through dagger.android. It declares the fragment's subcomponent
 * and maps FragmentGame's class to that subcomponent's factory.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here is what makes its Factory available to the binding below.
 */
@Module(subcomponents = HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease() {}

  /**
   * Lookup is by exact runtime class, so a FragmentGame subclass would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentGame.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentGameSubcomponent.Factory builder);

  /**
   * Its builder module is empty, so it adds no bindings beyond those of the enclosing components.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface FragmentGameSubcomponent extends AndroidInjector<FragmentGame> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentGame> {}
  }
}
