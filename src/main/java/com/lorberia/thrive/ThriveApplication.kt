/*
 * Owns the CoreComponent shared by the whole process, built the first time something asks for it.
 * Before any activity exists, onCreate starts the Facebook SDK, the remote config defaults and
 * Picasso. Activities reach the component through the coreComponent helpers, which cast the
 * application context.
 */
package com.lorberia.thrive

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.facebook.FacebookSdk
import com.lorberia.thrive.common.dagger.core.CoreComponent
import com.lorberia.thrive.common.dagger.core.DaggerCoreComponent
import com.lorberia.thrive.helpers.FirebaseConfigManager
import com.squareup.picasso.PicassoProvider

/**
 * The application: keeps the one [CoreComponent] of the process and configures WorkManager on demand
 * (library manifests are not merged, so its initializer is not registered).
 */
class ThriveApplication : Application(), Configuration.Provider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build exactly one
     * component.
     */
    val coreComponent: CoreComponent by lazy {
        DaggerCoreComponent.builder().applicationContext(this).build()
    }

    override fun onCreate() {
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        // Remote Config's bundled defaults (the reward and streak switches) are in force from the start.
        FirebaseConfigManager()
        // Picasso's provider comes from its AAR manifest, which is not merged here; it hands Picasso.get() the context.
        PicassoProvider().attachInfo(this, null)
    }

    /**
     * An empty builder gives WorkManager its default settings, and WorkManager asks for them when
     * it first initializes.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        // Any context of the process works, because the lookup goes through applicationContext.
        // The cast throws ClassCastException if the application is not a ThriveApplication.
        @JvmStatic
        fun coreComponent(context: Context): CoreComponent =
            (context.applicationContext as ThriveApplication).coreComponent
    }
}

/** The process's [CoreComponent], as `BaseActivity` builds each activity's component on it. */
fun Activity.coreComponent(): CoreComponent = ThriveApplication.coreComponent(this)
