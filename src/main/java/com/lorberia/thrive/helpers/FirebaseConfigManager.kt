/*
 * Wraps the shared FirebaseRemoteConfig instance. Construction sets a fetch interval and in-app
 * defaults. After that, fetchAndActivate pulls remote values, and the getters read whichever set
 * is active.
 */
package com.lorberia.thrive.helpers

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lorberia.thrive.R

import javax.inject.Inject

class FirebaseConfigManager @Inject constructor() {
    private val mFirebaseRemoteConfig: FirebaseRemoteConfig
    fun fetchAndActivate(): Task<Boolean> {
        return mFirebaseRemoteConfig.fetchAndActivate()
    }

    /**
     * Matches only keys that start with the literal prefix "segment", so KEY_USER_SEGMENT_EVEN is
     * not included.
     */
    val allSegmentKeys: Set<String>
        get() = mFirebaseRemoteConfig.getKeysByPrefix("segment")

    fun getBoolean(key: String): Boolean {
        return mFirebaseRemoteConfig.getBoolean(key)
    }

    fun getString(key: String): String {
        return mFirebaseRemoteConfig.getString(key)
    }

    companion object {
        const val KEY_USER_SEGMENT_EVEN = "user_segment_even"
    }

    init {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // 6 * 60 gives a six-minute minimum fetch interval. Fetches requested sooner return cached
        // values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(6 * 60.toLong())
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config)
    }
}
