/*
 * Supplies CalendarDailyViewFragment's injector. The nested subcomponent injects the fragment, and
 * the binding below files its factory under the fragment's class.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease.CalendarDailyViewFragmentSubcomponent.class)
public abstract class HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease {
  /**
   * No instance is ever made, because the module has only abstract methods.
   */
  private HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease() {}

  @Binds
  @IntoMap
  @ClassKey(CalendarDailyViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalendarDailyViewFragmentSubcomponent.Factory builder);

  /**
   * Its only module contributes nothing, so all of the fragment's dependencies come from the
   * enclosing components.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface CalendarDailyViewFragmentSubcomponent extends AndroidInjector<CalendarDailyViewFragment> {
    /**
     * A fresh subcomponent is created for each injection, so any state it holds ends with that
     * call.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarDailyViewFragment> {}
  }
}
