/*
 * Keeps string key-value pairs in the private "event-engine" SharedPreferences file.
 */
package com.lorberia.thrive.engine.data.repository

import android.content.Context
import com.lorberia.thrive.engine.domain.repository.IKeyValueRepository
import javax.inject.Inject

class KeyValueRepository @Inject constructor(context: Context): IKeyValueRepository {
    private val sharedPreferences = context.getSharedPreferences("event-engine", Context.MODE_PRIVATE)

    override fun addKeyValue(key: String, value: String) {
        sharedPreferences.edit().also {
            it.putString(key,value)
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a following read already sees the new value.
            it.apply()
        }
    }

    override fun getValueFromKey(key: String): String? {
        // A missing key yields the empty string, not null.
        return sharedPreferences.getString(key,"")
    }

    override fun removeKey(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

}
