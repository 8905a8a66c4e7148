/*
 * Registers DialogSaplingOnBoarding with fragment injection. It declares a subcomponent for the
 * dialog and a map entry, keyed by the dialog's class, that holds the subcomponent's factory.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.shop.DialogSaplingOnBoarding;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease.DialogSaplingOnBoardingSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease() {}

  /**
   * The dispatcher picks this factory only when the object being injected is exactly a
   * DialogSaplingOnBoarding.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogSaplingOnBoarding.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogSaplingOnBoardingSubcomponent.Factory builder);

  /**
   * Includes only FragmentBuilderModule, which binds nothing, so the dialog's dependencies must
   * already exist in the enclosing components.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface DialogSaplingOnBoardingSubcomponent extends AndroidInjector<DialogSaplingOnBoarding> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogSaplingOnBoarding> {}
  }
}
