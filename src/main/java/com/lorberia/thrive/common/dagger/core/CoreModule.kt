/*
 * Supplies the application-wide singletons that CoreComponent exposes, plus the Gson used to build
 * ResourceProvider. Every provider is @CoreScope, so each object is created once per CoreComponent
 * and then shared. Each Context parameter receives the instance bound through the component
 * builder.
 */
package com.lorberia.thrive.common.dagger.core

import android.content.ComponentName
import android.content.Context
import com.google.gson.Gson
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.engine.EventManager
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.RuleEngine
import com.lorberia.thrive.engine.data.repository.KeyValueRepository
import com.lorberia.thrive.engine.domain.usecase.EventService
import com.lorberia.thrive.engine.domain.usecase.UIDService
import com.lorberia.thrive.engine.presenter.PresenterBuilder
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.service.MediaPlaybackService
import com.lorberia.thrive.store.SharedPrefManager
import dagger.Module
import dagger.Provides

/**
 * Dagger module to provide core data structures like gson, utility stuff
 */
@Module
class CoreModule {


    @CoreScope
    @Provides
    fun provideActivityHelper(): ActivityHelper {
        return ActivityHelper()
    }

    /**
     * CoreComponent does not expose Gson, so dependent components cannot inject it; it is reused
     * here to build ResourceProvider.
     */
    @Provides
    @CoreScope
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    @CoreScope
    fun providePreferenceUtils(context: Context): SharedPrefManager {
        return SharedPrefManager(context)
    }

    @Provides
    @CoreScope
    fun provideMusicServiceConnection(context: Context): MusicServiceConnection {
        // The ComponentName targets MediaPlaybackService in this app's package, so the connection
        // is made to the app's own playback service.
        return MusicServiceConnection(context, ComponentName(context, MediaPlaybackService::class.java))
    }

    @Provides
    @CoreScope
    internal fun provideResource(context: Context, gson: Gson): ResourceProvider {
        return ResourceProvider(mContext = context, gson = gson)
    }

    @Provides
    @CoreScope
    fun provideKeyValueRepo(context: Context):KeyValueRepository{
        return KeyValueRepository(context)
    }

    /**
     * EventService, RuleEngine, PresenterBuilder and UIDService are not provided in this module,
     * so they must have injectable constructors.
     */
    @Provides
    @CoreScope
    internal fun provideEventManager(eventService: EventService, ruleEngine: RuleEngine, presenterBuilder:PresenterBuilder, uidService:UIDService)
            :IEventManager{
        // Returned as IEventManager, so consumers depend only on the interface, and the
        // EventManager implementation can be changed here without touching them.
        return EventManager(eventService = eventService,ruleEngine = ruleEngine,presenterBuilder = presenterBuilder,uidService =  uidService)
    }

}
