/*
 * Wraps the component's activity dispatcher, so callers can inject any listed activity with one
 * call.
 */
package com.lorberia.thrive.common.dagger

import android.app.Activity
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

/**
 * Injects an activity through the dispatcher of its module component.
 */
class ModuleActivityInjector @Inject constructor(
    private val activity: DispatchingAndroidInjector<Activity>
) {
    fun inject(instance: Activity) {
        // Throws for an activity class that has no bound injector factory.
        activity.inject(instance)
    }
}
