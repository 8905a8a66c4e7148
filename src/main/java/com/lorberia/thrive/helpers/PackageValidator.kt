package com.lorberia.thrive.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Process
import android.util.Base64
import android.util.Log
import androidx.annotation.XmlRes

private const val ANDROID_PLATFORM = "android"
private const val TAG = "PackageValidator"

/**
 * Matches one whitespace character; \n is already covered by \s.
 */
private val WHITESPACE_REGEX = "\\s|\\n".toRegex()

/**
 * Tells whether a caller may browse the media service: this app, the system, or a package listed
 * in the allowed-callers XML (with its signing certificate, when one is listed there).
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {
    private val context: Context = context.applicationContext
    private val allowedCertificates: Map<String, Set<String>> =
        buildAllowedCertificates(context.resources.getXml(xmlResId))

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID ||
            callingPackage == ANDROID_PLATFORM) {
            return true
        }
        val certificates = allowedCertificates[callingPackage] ?: return false
        val isKnown = certificates.isEmpty() || certificates.contains(getSignature(callingPackage))
        if (!isKnown) Log.i(TAG, "Caller $callingPackage has an unknown signature")
        return isKnown
    }

    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    private fun getSignature(callingPackage: String): String? = try {
        context.packageManager.getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull()?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Reads the packages and their certificates from the signing_certificate and signature tags.
     */
    private fun buildAllowedCertificates(parser: XmlResourceParser): Map<String, Set<String>> {
        val certificates = mutableMapOf<String, MutableSet<String>>()
        var packageName: String? = null
        var eventType = parser.next()
        while (eventType != XmlResourceParser.END_DOCUMENT) {
            if (eventType == XmlResourceParser.START_TAG &&
                (parser.name == "signing_certificate" || parser.name == "signature")) {
                packageName = parser.getAttributeValue(null, "package")
                packageName?.let { certificates.getOrPut(it) { mutableSetOf() } }
            } else if (eventType == XmlResourceParser.TEXT && packageName != null) {
                val certificate = parser.text.replace(WHITESPACE_REGEX, "")
                if (certificate.isNotEmpty()) certificates.getValue(packageName).add(certificate)
            }
            eventType = parser.next()
        }
        return certificates
    }
}
