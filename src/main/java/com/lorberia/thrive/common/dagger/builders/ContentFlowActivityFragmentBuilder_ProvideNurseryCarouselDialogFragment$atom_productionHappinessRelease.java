/*
 * Generated binding of an injector for NurseryCarouselDialogFragment. It declares a subcomponent
 * and puts that subcomponent's factory into the class-keyed map the dispatcher searches when this
 * dialog is injected.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.nursery.NurseryCarouselDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease.NurseryCarouselDialogFragmentSubcomponent.class)
public abstract class ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease {
  /**
   * Never instantiated, because every binding here is abstract.
   */
  private ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease() {}

  /**
   * If the dialog's class were missing from the map, injection would throw instead of leaving the
   * fields empty.
   */
  @Binds
  @IntoMap
  @ClassKey(NurseryCarouselDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NurseryCarouselDialogFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is built for each injection, so nothing in it is shared with a later
   * instance of the dialog.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface NurseryCarouselDialogFragmentSubcomponent extends AndroidInjector<NurseryCarouselDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NurseryCarouselDialogFragment> {}
  }
}
