/*
 * Adds DialogMeditationComplete to the dagger.android injector map, keyed by
 * DialogMeditationComplete.class, through the factory of a subcomponent. Injection of that type
 * finds this factory by its class and builds the subcomponent to populate its fields.
 */
package com.lorberia.thrive.common.dagger;

import com.lorberia.thrive.engine.presenter.DialogMeditationComplete;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent.class)
public abstract class ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease {
    /**
     * The private constructor keeps the module from being instantiated, because only its
     * declarations matter.
     */
    private ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease() {}

    @Binds
    @IntoMap
    @ClassKey(DialogMeditationComplete.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(DialogMeditationCompleteSubcomponent.Factory builder);

    /**
     * ActivityModule is the sole module here, so no fragment builder bindings are available.
     */
    @Subcomponent(modules = {ActivityModule.class})
    public interface DialogMeditationCompleteSubcomponent extends AndroidInjector<DialogMeditationComplete> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DialogMeditationComplete> {
        }
    }
}
