/*
 * Provides DialogRewardTree's injector subcomponent and places that subcomponent's factory into
 * the component's map of injector factories keyed by class.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.reward.fragment.DialogRewardTree;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease.DialogRewardTreeSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease() {}

  /**
   * A second entry with this key in the same component would fail Dagger's graph check, because
   * map keys must be unique.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogRewardTree.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogRewardTreeSubcomponent.Factory builder);

  /**
   * The subcomponent declares no scope, so nothing created in it outlives one injection.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface DialogRewardTreeSubcomponent extends AndroidInjector<DialogRewardTree> {
    /**
     * Dagger generates the implementation of this factory interface.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogRewardTree> {}
  }
}
