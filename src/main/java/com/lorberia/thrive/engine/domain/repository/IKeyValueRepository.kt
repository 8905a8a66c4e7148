/*
 * String key-value store contract whose lookup may return null, which callers must handle.
 */
package com.lorberia.thrive.engine.domain.repository

interface IKeyValueRepository {

    fun removeKey(key: String)

    fun addKeyValue(
        key: String,
        value: String,
    )

    fun getValueFromKey(key: String): String?
}
