/*
 * Binds Context and FragmentManager from the activity being injected, so code in its graph gets
 * the activity rather than the application context.
 */
package com.lorberia.thrive.common.dagger

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorberia.thrive.common.BaseActivity
import dagger.Module
import dagger.Provides

/**
 * Bindings of an activity subcomponent, taken from the activity being injected.
 */
@Module
object ActivityModule {

    /**
     * JvmStatic lets Dagger call these as static methods without a module instance.
     */
    @JvmStatic
    @Provides
    fun provideContext(activity: BaseActivity): Context = activity

    @JvmStatic
    @Provides
    fun provideFragmentManager(activity: BaseActivity): FragmentManager =
        activity.supportFragmentManager
}
