/*
 * Registers MeditationCompleteActivity with dagger.android. Its subcomponent Factory is bound into
 * the injector map, keyed by MeditationCompleteActivity.class. Injection looks the activity up by
 * that key and builds a subcomponent to fill its fields.
 */
package com.lorberia.thrive.common.dagger;

import com.lorberia.thrive.engine.presenter.feedabck.MeditationCompleteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent.class)
public abstract class ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease {
    /**
     * The private constructor blocks instantiation, because the module holds only declarations.
     */
    private ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease() {}

    @Binds
    @IntoMap
    @ClassKey(MeditationCompleteActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MeditationCompleteActivitySubcomponent.Factory builder);

    /**
     * Only ActivityModule is installed, so the activity gets that module's bindings plus those
     * inherited from the parent component.
     */
    @Subcomponent(modules = ActivityModule.class)
    public interface MeditationCompleteActivitySubcomponent extends AndroidInjector<MeditationCompleteActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MeditationCompleteActivity> {
        }
    }
}
