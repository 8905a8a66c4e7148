package com.lorberia.thrive.common.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * Wraps the injected context so callers can read resources without holding a context themselves.
 */
class ResourceProvider @Inject constructor(val mContext: Context, val gson: Gson) {

    /**
     * get data from res string
     * */
    fun getString(resId: Int): String = mContext.getString(resId)

    /**
     * get data from res string
     * */
    fun getString(resId: Int, value: String): String = mContext.getString(resId, value)

    /**
     * get color from resource id
     * */
    fun getColor(colorCode: Int): Int {
        return ContextCompat.getColor(mContext, colorCode)
    }

    /**
     * parse the json raw resource as a list and return its first element
     * */
    fun <T> getData(resourceId: Int, type: Type): T {
        // The stream and reader are never closed here.
        val inputStream = mContext.resources.openRawResource(resourceId)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        // The type must describe a list; an empty JSON array throws IndexOutOfBoundsException.
        return gson.fromJson<List<T>>(bufferedReader, type)[0]
    }

    /**
     * parse the json raw resource as a list of data
     * */
    fun <T> getAllData(resourceId: Int, type: Type): List<T> {
        val inputStream = mContext.resources.openRawResource(resourceId)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        // Type must be a list type, for example one built with TypeToken, since the generic
        // element type is erased at runtime.
        return gson.fromJson<List<T>>(bufferedReader, type)
    }
}
