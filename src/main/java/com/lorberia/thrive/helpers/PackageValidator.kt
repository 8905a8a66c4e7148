package com.lorberia.thrive.helpers

import android.content.Context
import androidx.annotation.XmlRes

private const val ANDROID_PLATFORM = "android"
private const val TAG = "PackageValidator"

/**
 * Matches one whitespace character; \n is already covered by \s.
 */
private val WHITESPACE_REGEX = "\\s|\\n".toRegex()

/**
 * Made by MediaPlaybackService from the allowed-callers XML; nothing asks it about a caller.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int)
