/*
 * Lets an activity get its injector from whatever component it builds.
 */
package com.lorberia.thrive.common.dagger

/**
 * A component that can inject the activities of a module.
 */
interface ModuleActivityComponent {
    fun getModuleInjector(): ModuleActivityInjector
}
