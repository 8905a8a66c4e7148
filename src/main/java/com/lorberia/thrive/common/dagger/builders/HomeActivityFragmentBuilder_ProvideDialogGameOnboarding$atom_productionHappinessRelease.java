/*
 * Binds an injector factory for DialogGameOnboarding, so the dispatcher can give the dialog a
 * subcomponent and fill its injected fields.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.DialogGameOnboarding;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease.DialogGameOnboardingSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease {
  /**
   * The module has only abstract bindings, and the private constructor stops anyone from creating
   * it.
   */
  private HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease() {}

  /**
   * This is a multibinding entry: Dagger merges it with the other fragment entries of the same
   * component into one map.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogGameOnboarding.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogGameOnboardingSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface DialogGameOnboardingSubcomponent extends AndroidInjector<DialogGameOnboarding> {
    /**
     * Its create takes the dialog itself as the subcomponent's bound instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogGameOnboarding> {}
  }
}
