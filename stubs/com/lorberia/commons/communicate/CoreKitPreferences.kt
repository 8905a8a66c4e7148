// Stand-in for the maker's com.lorberia.commons CoreKitPreferences (not served): the settings the
// app gives its core kit, as corekit/CoreKitPreferencesImpl implements them.
package com.lorberia.commons.communicate

interface CoreKitPreferences {
    val networkLogLevel: Int
    val appVersion: Int
    val isTestBuild: Boolean
}
