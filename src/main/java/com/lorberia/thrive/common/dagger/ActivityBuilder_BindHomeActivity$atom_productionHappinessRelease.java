/*
 * Puts HomeActivity into the dagger.android injector map through its subcomponent factory, keyed
 * by HomeActivity.class. Each injection of a HomeActivity builds a HomeActivitySubcomponent. It
 * installs ActivityModule for activity-level bindings and HomeActivityFragmentBuilder for the
 * fragments the activity hosts.
 */
package com.lorberia.thrive.common.dagger;

import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder;
import com.lorberia.thrive.screens.home.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module provides the {@link HomeActivity} a Activity Subcomponent in the container */
@Module(subcomponents = ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent.class)
public abstract class ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease {
    /**
     * A private constructor blocks instances, because only the declarations are used.
     */
    private ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease() {}

    @Binds @IntoMap @ClassKey(HomeActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(HomeActivitySubcomponent.Factory builder);

    @Subcomponent(modules = {ActivityModule.class, HomeActivityFragmentBuilder.class})
    public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
        @Subcomponent.Factory interface Factory extends AndroidInjector.Factory<HomeActivity> {}
    }
}
