// Stand-in for the maker's com.lorberia.commons CrashLogger (not served): there is no crash
// reporting service here, so it prints the exception and logs through Logger.
package com.lorberia.commons.logging

object CrashLogger {

    fun logAndPrintException(throwable: Throwable) {
        throwable.printStackTrace()
        Logger.log(throwable)
    }

    fun logMessage(message: String) {
        Logger.log(message)
    }
}
