/*
 * Answers CoreKitPreferences with fixed values: app version 1002, never a test build, and a
 * network log level taken from DEFAULT_LOG_LEVEL, which only this class can set.
 */
package com.lorberia.thrive.corekit

import com.lorberia.commons.communicate.CoreKitPreferences

class CoreKitPreferencesImpl : CoreKitPreferences {

    val APP_VERSION = 1002
    val DEBUG_LOG_LEVEL = 3
    var DEFAULT_LOG_LEVEL: Int = 0
        private set
    override val networkLogLevel: Int
        get() = DEFAULT_LOG_LEVEL

    override val appVersion: Int
        get() = APP_VERSION

    override val isTestBuild: Boolean
        get() = false

}
