/*
 * Makes FeedbackActivity injectable through dagger.android. The subcomponent's Factory is bound
 * into the injector map under FeedbackActivity.class. Injecting a FeedbackActivity looks up that
 * key and builds a subcomponent whose only module is ActivityModule, with no fragment builder
 * module.
 */
package com.lorberia.thrive.common.dagger;

import com.lorberia.thrive.engine.presenter.feedabck.FeedbackActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent.class)
public abstract class ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease {
    /**
     * The private constructor blocks instances, because the module serves only as a holder for its
     * binding declarations.
     */
    private ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease() {}

    @Binds
    @IntoMap
    @ClassKey(FeedbackActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeedbackActivitySubcomponent.Factory builder);

    @Subcomponent(modules = ActivityModule.class)
    public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeedbackActivity> {
        }
    }
}
