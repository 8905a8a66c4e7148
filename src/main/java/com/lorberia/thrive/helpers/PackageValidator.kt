package com.lorberia.thrive.helpers

private const val ANDROID_PLATFORM = "android"
private const val TAG = "PackageValidator"

/**
 * Matches one whitespace character; \n is already covered by \s.
 */
private val WHITESPACE_REGEX = "\\s|\\n".toRegex()
