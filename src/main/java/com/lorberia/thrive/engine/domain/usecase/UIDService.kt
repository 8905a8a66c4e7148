/*
 * Stores, reads and removes a single UID in the key-value store under a fixed key. getUID may
 * return null, so callers must handle a missing UID.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.KeyValueRepository
import com.lorberia.thrive.engine.domain.repository.IKeyValueRepository
import javax.inject.Inject

class UIDService @Inject constructor(
    keyValueRepository: KeyValueRepository
) {
    private val keyValueRepository: IKeyValueRepository = keyValueRepository
    /**
     * All three methods share this key, so they always act on the same stored entry.
     */
    private val KEY_UID = "key_uid"

    fun addUID(uid: String) {
        keyValueRepository.addKeyValue(KEY_UID, uid)
    }

    fun getUID(): String? {
        return keyValueRepository.getValueFromKey(KEY_UID)
    }

    fun removeUID() {
        keyValueRepository.removeKey(KEY_UID)
    }
}
