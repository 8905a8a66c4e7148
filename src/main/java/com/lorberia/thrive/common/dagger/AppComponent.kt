/*
 * Built for each activity with the shared CoreComponent as its dependency, so it sees only what
 * CoreComponent exposes. ModuleScope bindings live as long as this instance, and its injector
 * dispatches activities through the ActivityBuilder map.
 */
package com.lorberia.thrive.common.dagger

import com.lorberia.thrive.common.dagger.builders.ContentFlowActivityFragmentBuilder
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder
import com.lorberia.thrive.common.dagger.core.CoreComponent
import dagger.Component
import dagger.android.AndroidInjectionModule

/**
 * The module component: one is built per activity over the shared CoreComponent.
 */
@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [AndroidInjectionModule::class, AppModule::class, ActivityBuilder::class]
)
interface AppComponent : ModuleActivityComponent {

    @Component.Builder
    interface Builder {
        /**
         * Required: the generated build() throws IllegalStateException when it has not been set.
         */
        fun coreComponent(coreComponent: CoreComponent): Builder

        fun build(): AppComponent
    }
}
