/*
 * Registers dagger-android injectors for three fragment types; each method makes Dagger generate a
 * subcomponent, with FragmentBuilderModule installed, that fills that fragment's @Inject members.
 */
package com.lorberia.thrive.common.dagger.builders

import com.lorberia.thrive.common.BaseActivityFragmentBuilder
import com.lorberia.thrive.common.dagger.FragmentBuilderModule
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment
import com.lorberia.thrive.screens.home.game.nursery.NurseryCarouselDialogFragment
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ContentFlowActivityFragmentBuilder: BaseActivityFragmentBuilder() {

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideContentAudioFragment(): ContentAudioFragment

    /**
     * Also declared in HomeActivityFragmentBuilder, as is the next one; installing both modules in
     * one component would give duplicate injector map keys.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogShopFragment(): DialogFragmentShop

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideNurseryCarouselDialogFragment(): NurseryCarouselDialogFragment

}
