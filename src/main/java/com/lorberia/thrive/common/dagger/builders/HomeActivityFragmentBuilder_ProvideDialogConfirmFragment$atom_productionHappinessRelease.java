/*
 * Registers DialogQueueAddConfirm for member injection through a generated subcomponent, whose
 * factory is bound into the class-keyed injector map.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.shop.DialogQueueAddConfirm;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease.DialogQueueAddConfirmSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease() {}

  /**
   * The key is DialogQueueAddConfirm, not the module's name, and lookup uses only the dialog's
   * runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogQueueAddConfirm.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogQueueAddConfirmSubcomponent.Factory builder);

  /**
   * Each inject call builds one of these with the dialog bound as an instance, injects the
   * dialog's fields, then discards the subcomponent.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface DialogQueueAddConfirmSubcomponent extends AndroidInjector<DialogQueueAddConfirm> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogQueueAddConfirm> {}
  }
}
