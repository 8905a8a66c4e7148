/*
 * Gets injected on attach from the nearest HasAndroidInjector above it, then serves its own child
 * fragments, which find this fragment before the activity.
 */
package com.lorberia.thrive.common.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A fragment that is injected on attach and injects its own child fragments.
 */
abstract class ModuleRootFragment : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // Injection comes first, so fragmentInjector is ready before any child fragment attaches
        // and asks for it.
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector
}
