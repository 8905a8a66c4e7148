/*
 * Registers an injector subcomponent for DialogFragmentShop and adds its factory to the owning
 * component's map under that class.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease.DialogFragmentShopSubcomponent.class)
public abstract class ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease {
  private ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease() {}

  /**
   * Another module binds the same class key. Dagger rejects duplicate map keys within one
   * component, so the two modules must live in separate components.
   */
  @Binds
  @IntoMap
  @ClassKey(DialogFragmentShop.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DialogFragmentShopSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface DialogFragmentShopSubcomponent extends AndroidInjector<DialogFragmentShop> {
    /**
     * The dispatcher calls create with the dialog itself, which becomes an instance binding of the
     * new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DialogFragmentShop> {}
  }
}
