/*
 * Holds a component's fragment dispatcher and forwards a fragment to it, which fills the
 * fragment's fields from the matching subcomponent.
 */
package com.lorberia.thrive.common.dagger

import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

/**
 * Injects a fragment through the dispatcher of its module component.
 */
class ModuleFragmentInjector @Inject constructor(
    private val fragment: DispatchingAndroidInjector<Fragment>
) {
    fun inject(instance: Fragment) {
        // Throws for a fragment whose exact class has no factory.
        fragment.inject(instance)
    }
}
