/*
 * Registers SaplingDetailsDialogFragment for Android member injection. The fragment class is the
 * map key for this subcomponent's Factory, so an injector lookup by that class builds a
 * subcomponent that injects the fragment's members.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.gamearea.SaplingDetailsDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease
            .SaplingDetailsDialogFragmentSubcomponent.class
)
public abstract class
    HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease() {}

  @Binds
  @IntoMap
  @ClassKey(SaplingDetailsDialogFragment.class)
  abstract
      AndroidInjector.Factory<?>
          bindAndroidInjectorFactory(SaplingDetailsDialogFragmentSubcomponent.Factory builder);

  /**
   * The Factory creates one subcomponent instance per SaplingDetailsDialogFragment. The
   * subcomponent takes its bindings from FragmentBuilderModule as well as from the parent graph it
   * belongs to.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface SaplingDetailsDialogFragmentSubcomponent
      extends AndroidInjector<SaplingDetailsDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SaplingDetailsDialogFragment> {}
  }
}
