/*
 * Each activity injects itself from the component its subclass returns. It then acts as the
 * HasAndroidInjector that its fragments find when they inject themselves on attach.
 */
package com.lorberia.thrive.common.dagger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Root of the injected activities: it injects itself from its module component before
 * super.onCreate, and injects its fragments.
 */
abstract class ModuleRootActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Called on every onCreate, including after recreation.
     */
    abstract fun getModuleComponent(): ModuleActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate. Restored fragments attach inside that call and ask this
        // activity for fragmentInjector, which must already be set.
        getModuleComponent().getModuleInjector().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector
}
