/*
 * Supplies a Gson and the application context to the module component.
 */
package com.lorberia.thrive.common.dagger

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

/**
 * App-wide bindings of the module component.
 */
@Module
class AppModule {

    /**
     * The binding is unscoped, so each injection point receives a new Gson.
     */
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    internal fun provideApplicationContext(application: Application): Context {
        return application.applicationContext
    }
}
