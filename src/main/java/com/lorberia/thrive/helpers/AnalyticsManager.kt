/*
 * Kotlin object whose @JvmStatic methods Java calls as plain statics; every method only writes one
 * line through Logger, and the context argument is never read.
 */
package com.lorberia.thrive.helpers

import android.content.Context
import com.lorberia.commons.logging.Logger
import com.lorberia.thrive.models.User
import com.lorberia.thrive.models.ritual.RitualSetting

/**
 * Product analytics: events, screens and user attributes. No analytics service is connected, so
 * each record goes to the app's log.
 */
object AnalyticsManager {

    @JvmStatic
    fun track(context: Context?, event: String?) {
        Logger.log("track $event")
    }

    @JvmStatic
    fun track(context: Context?, event: String?, properties: Map<String, Any?>?) {
        // properties are printed through the map's toString, for example {screen=home}.
        Logger.log("track $event $properties")
    }

    @JvmStatic
    fun trackScreen(context: Context?, screenName: String?) {
        Logger.log("screen $screenName")
    }

    @JvmStatic
    fun trackUserAttributes(context: Context?, attributes: Map<String, Any?>?) {
        Logger.log("user attributes $attributes")
    }

    @JvmStatic
    fun trackUserRitualSettings(context: Context?, ritualSetting: RitualSetting?) {
        // A null setting still logs all four keys, each with a null value; hashMapOf fixes no key
        // order in the log line.
        trackUserAttributes(context, hashMapOf(
            "Ritual Anchor Habit" to ritualSetting?.anchorHabit,
            "Ritual Location" to ritualSetting?.location,
            "Ritual Hour" to ritualSetting?.hour,
            "Ritual Minute" to ritualSetting?.min
        ))
    }

    @JvmStatic
    fun initUserTracking(context: Context?, user: User?) {
        // A null user logs as "identify null null".
        Logger.log("identify ${user?.id} ${user?.name}")
    }

    @JvmStatic
    fun logout(context: Context?) {
        Logger.log("logout")
    }
}
