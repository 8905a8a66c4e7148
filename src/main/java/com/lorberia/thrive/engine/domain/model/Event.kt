/*
 * Maps string keys to EventRecord values for one uid; both start empty.
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.domain.model.BaseModel

data class Event(
    val events: MutableMap<String, EventRecord> = hashMapOf(),
    val uid: String = ""
    ) : BaseModel()
