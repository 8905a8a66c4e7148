/*
 * Makes DialogAddSuccess injectable. It declares the dialog's subcomponent and puts the
 * subcomponent's factory into the class-keyed map of the component that installs this module.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.shop.DialogAddSuccess;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease.DialogAddSuccessSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease {
  /**
   * The module has only abstract bindings and is never constructed.
   */
  private HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease() {}

  /**
   * Without this entry the dispatcher cannot find a factory for DialogAddSuccess, and injection
   * throws.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogAddSuccess.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogAddSuccessSubcomponent.Factory builder);

  /**
   * Inherits inject from AndroidInjector and adds only the empty FragmentBuilderModule.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface DialogAddSuccessSubcomponent extends AndroidInjector<DialogAddSuccess> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogAddSuccess> {}
  }
}
