package com.lorberia.thrive.common.dagger.core

import android.content.Context
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.data.repository.KeyValueRepository
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.store.SharedPrefManager
import dagger.BindsInstance
import dagger.Component

/**
 * Root component. Bindings marked CoreScope are created once per component instance, so the app
 * should build it a single time and keep it for the whole process.
 */
@CoreScope
@Component(modules = [CoreModule::class])
interface CoreComponent {

    // these data structure will use through out the app
    val activityHelper: ActivityHelper
    /**
     * These getters expose core bindings to dependent components, which cannot see bindings that
     * are not listed here.
     */
    val resourceProvider: ResourceProvider
    val preferenceUtils: SharedPrefManager
    val keyValueRepository:KeyValueRepository
    val musicServiceConnection: MusicServiceConnection
    val eventManager:IEventManager

    @Component.Builder
    abstract class Builder {
        // we need to bind app context, since this is needed any where in the app.
        @BindsInstance
        abstract fun applicationContext(applicationContext: Context): Builder

        /**
         * Fails at runtime if applicationContext was not called before build, since the context is
         * a required bound instance.
         */
        abstract fun build(): CoreComponent
    }

}
