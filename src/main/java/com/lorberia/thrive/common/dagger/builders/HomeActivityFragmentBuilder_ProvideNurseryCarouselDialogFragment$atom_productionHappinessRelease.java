/*
 * Registers NurseryCarouselDialogFragment for Android member injection. A subcomponent built from
 * FragmentBuilderModule injects the fragment, and its Factory is added to a map keyed by the
 * fragment class so an injector can find it.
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

@Module(
    subcomponents =
        HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
            .NurseryCarouselDialogFragmentSubcomponent.class
)
public abstract class
    HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease {
  private HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease() {}

  /**
   * Binds maps the parameter type to the return type without any body. IntoMap with ClassKey makes
   * NurseryCarouselDialogFragment.class the entry key, so a second binding with the same key in
   * the graph fails as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(NurseryCarouselDialogFragment.class)
  abstract
      AndroidInjector.Factory<?>
          bindAndroidInjectorFactory(NurseryCarouselDialogFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface NurseryCarouselDialogFragmentSubcomponent
      extends AndroidInjector<NurseryCarouselDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NurseryCarouselDialogFragment> {}
  }
}
