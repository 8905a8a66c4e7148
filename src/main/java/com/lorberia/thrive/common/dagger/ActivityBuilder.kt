/*
 * Declares one injector subcomponent for each listed type. dagger.android keys each generated
 * factory by that exact class. The dispatcher picks a factory from the runtime class of the object
 * being injected and throws for any class not listed here.
 */
package com.lorberia.thrive.common.dagger

import com.lorberia.thrive.common.dagger.builders.ContentFlowActivityFragmentBuilder
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder
import com.lorberia.thrive.engine.presenter.DialogMeditationComplete
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackActivity
import com.lorberia.thrive.engine.presenter.feedabck.MeditationCompleteActivity
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.HomeActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An injector for every injected activity (and the dialog shown over any of them).
 */
@Module
abstract class ActivityBuilder {

    /**
     * Also installs the home fragment builders, so fragments inside HomeActivity are injected from
     * this activity's subcomponent and can use its bindings.
     */
    @ContributesAndroidInjector(modules = [ActivityModule::class, HomeActivityFragmentBuilder::class])
    internal abstract fun bindHomeActivity(): HomeActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun bindFeedbackActivity(): FeedbackActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun bindMeditationCompleteActivity(): MeditationCompleteActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun bindMeditationCompleteDialog(): DialogMeditationComplete

    /**
     * Content flow fragments use their own builder module, so their factories live only in this
     * activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = [ActivityModule::class, ContentFlowActivityFragmentBuilder::class])
    internal abstract fun bindContentFlowActivity(): ContentFlowActivity
}
