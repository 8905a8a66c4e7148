/*
 * Registers ContentFlowActivity with dagger.android by putting its subcomponent factory into the
 * injector map under the key ContentFlowActivity.class. When a ContentFlowActivity is injected,
 * that key finds this factory. The factory builds a ContentFlowActivitySubcomponent, which fills
 * the activity from ActivityModule and from ContentFlowActivityFragmentBuilder, so fragments
 * hosted by this activity can be injected too.
 */
package com.lorberia.thrive.common.dagger;

import com.lorberia.thrive.common.dagger.builders.ContentFlowActivityFragmentBuilder;
import com.lorberia.thrive.screens.content.ContentFlowActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module provides the {@link ContentFlowActivity} an Activity Subcomponent in the container */
@Module(subcomponents = ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent.class)
public abstract class ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease {
    /**
     * The private constructor stops anyone creating an instance, because the class holds only
     * binding declarations.
     */
    private ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease() {}

    /**
     * Binding the same ClassKey twice in one component is a duplicate-key error at build time.
     */
    @Binds
    @IntoMap
    @ClassKey(ContentFlowActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ContentFlowActivitySubcomponent.Factory builder);

    @Subcomponent(modules = {ActivityModule.class, ContentFlowActivityFragmentBuilder.class})
    public interface ContentFlowActivitySubcomponent extends AndroidInjector<ContentFlowActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContentFlowActivity> {
        }
    }
}
