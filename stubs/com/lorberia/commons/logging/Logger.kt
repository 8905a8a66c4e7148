// Stand-in for the maker's com.lorberia.commons logging Logger (not served): writes to android.util.Log.
package com.lorberia.commons.logging

import android.util.Log

object Logger {
    private const val TAG = "Thrive"

    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }
}
