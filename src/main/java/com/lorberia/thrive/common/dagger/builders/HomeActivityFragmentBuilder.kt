/*
 * Registers dagger-android injectors for sixteen fragment types, full-screen and dialog alike.
 * Each abstract method makes Dagger generate a subcomponent with FragmentBuilderModule installed
 * and bind its injector into a map keyed by the returned class. When a fragment requests
 * injection, the host looks up that entry and fills the fragment's @Inject members. None of these
 * methods is called directly.
 */
package com.lorberia.thrive.common.dagger.builders

import com.lorberia.thrive.common.BaseActivityFragmentBuilder
import com.lorberia.thrive.common.dagger.FragmentBuilderModule
import com.lorberia.thrive.screens.home.DialogGameOnboarding
import com.lorberia.thrive.screens.home.FragmentBuildHabit
import com.lorberia.thrive.screens.home.FragmentHomeOnboarding
import com.lorberia.thrive.screens.home.account.FragmentAccountDetails
import com.lorberia.thrive.screens.home.account.FragmentAccountHome
import com.lorberia.thrive.screens.home.account.FragmentEditName
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame
import com.lorberia.thrive.screens.home.game.gamearea.SaplingDetailsDialogFragment
import com.lorberia.thrive.screens.home.game.nursery.NurseryCarouselDialogFragment
import com.lorberia.thrive.screens.home.game.shop.DialogAddSuccess
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop
import com.lorberia.thrive.screens.home.game.shop.DialogQueueAddConfirm
import com.lorberia.thrive.screens.home.game.shop.DialogSaplingOnBoarding
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachConnect
import com.lorberia.thrive.screens.reward.fragment.DialogRewardTree
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class HomeActivityFragmentBuilder : BaseActivityFragmentBuilder() {

    /**
     * Bindings from FragmentBuilderModule exist only inside this fragment's subcomponent;
     * everything else it injects must come from the parent component that installs this module.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideGameFragment(): FragmentGame

    /**
     * Only the return type keys the injector. The method name shapes just the generated
     * subcomponent's class name, so renaming it changes nothing at runtime, while changing the
     * type changes which fragment is served.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideLetsDoThisFragment(): FragmentBuildHabit

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideAccountDetailsFragment(): FragmentAccountDetails

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideAccountFragment(): FragmentAccountHome

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideEditNameFragment(): FragmentEditName

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideHomeOnboardingFragment(): FragmentHomeOnboarding

    /**
     * Dialog fragments are registered exactly like full-screen ones, since dagger-android only
     * needs a Fragment subclass as the return type.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogGameOnboarding(): DialogGameOnboarding

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogConfirmFragment(): DialogQueueAddConfirm

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogSaplingOnBoarding(): DialogSaplingOnBoarding

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogAddSuccess(): DialogAddSuccess

    /**
     * This type and NurseryCarouselDialogFragment are also declared in
     * ContentFlowActivityFragmentBuilder, so the two modules must stay in separate components to
     * avoid duplicate injector keys.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogShopFragment(): DialogFragmentShop

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideSaplingDetailsDialogFragment(): SaplingDetailsDialogFragment

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideNurseryCarouselDialogFragment(): NurseryCarouselDialogFragment

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideHabitCoachConnectFragment(): FragmentHabitCoachConnect

    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideCalenderFragment(): CalendarDailyViewFragment

    /**
     * Each type may appear only once in this module; a second method returning DialogRewardTree,
     * or any other listed class, would fail the Dagger build with a duplicate map key.
     */
    @ContributesAndroidInjector(modules = [FragmentBuilderModule::class])
    internal abstract fun provideDialogRewardTree(): DialogRewardTree

}
